/*
 * Shows a dialog where a customer picks a table from a spinner and asks for table service, then
 * switches to a waiting screen. onCreateDialog binds the layout views, injects dependencies and
 * hands itself to the presenter as its TableView before asking it to load tables and refresh. The
 * TableView methods below fill the spinner, wire the buttons and show the waiting state. The time
 * of the last request is kept in SharedPreferences and passed back with the next request.
 */
package com.garrevio.whitelabel.fragments.tables;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.tables.contract.TableView;
import com.garrevio.whitelabel.fragments.tables.presenter.TableListPresenter;
import com.garrevio.whitelabel.fragments.tables.view.GifImageView;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.views.TextViewStyled;

import java.util.List;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

public class TableOrderDialog extends DialogFragment implements TableView{

    @Inject TableListPresenter presenter;
    @BindView(R.id.spinner_tables) Spinner spinnerTables;
    @BindView(R.id.subtitle) TextViewStyled subtitle;
    @BindView(R.id.btn_call_for_beer) Button btnCallForBeer;
    @BindView(R.id.on_way) TextView onWay;
    @BindView(R.id.ivCross) ImageView ivCross;
    @BindView(R.id.waiting_image) GifImageView waitingImage;
    @BindView(R.id.ll_select_table) LinearLayout llSelectTable;
    @Inject SharedPreferences preferences;
    @Inject StoreCache storeCache;

    /**
     * Preferences key for the epoch-millisecond time written by showWaitingState; the confirm
     * click reads it with a default of -1 when nothing has been stored yet.
     */
    private static String callForBeerTimeKey = "KEY_CALL_FOR_BEER_TIME";
    /**
     * Table sent with a request: set to the first choice when the list arrives, then replaced by
     * each spinner selection.
     */
    private String selectedTable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so selectedTable and the
        // injected presenter outlive an activity recreation instead of being rebuilt.
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // Inflated with a null parent because the dialog, not a view group, will host this view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_table, null);
        // Binding comes before the presenter gets this view, because the TableView methods it may
        // call all work on the bound view fields.
        ButterKnife.bind(this, view);

        WhitelabelComponentHolder.getInstance().inject(this);
        presenter.setTableView(this);
        presenter.loadTables();
        presenter.refresh();

        dialogBuilder.setView(view);

        Store store = storeCache.getSelectedStore();
        // The layout's own subtitle stays unless the selected store supplies non-empty text.
        if(store != null && store.pushForBeerText != null && !store.pushForBeerText.isEmpty()){
            subtitle.setText(store.pushForBeerText);
        }

        return dialogBuilder.create();
    }

    @Override
    public void showTableChoices(List<String> tables) {
        // Requires a non-empty list, because an empty one makes get(0) throw. Preselecting index 0
        // matches the spinner's initial position, so a request made without touching the spinner
        // uses the first table.
        selectedTable = tables.get(0);
        String[] typedArray = tables.toArray(new String[tables.size()]);
        ArrayAdapter adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, typedArray);
        spinnerTables.setAdapter(adapter);
        spinnerTables.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same array the adapter shows, e.g. position 2 of
                // ["1","5","7"] selects "7".
                selectedTable = typedArray[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    @Override
    public void bindButtons() {
        btnCallForBeer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String confirmTableText = getContext().getString(R.string.confirm_table_service);
                // The button's label decides its role: while it reads the confirm text, a click
                // sends the request. Once showWaitingState relabels it, a click takes the else
                // branch and closes the dialog through the cross button.
                if(btnCallForBeer.getText().toString().equalsIgnoreCase(confirmTableText)){
                    presenter.selectTable(preferences.getLong(callForBeerTimeKey, -1), selectedTable);
                }else{
                    ivCross.performClick();
                }
            }
        });

        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void showWaitingState(int gender) {
        // Records the request time so the next confirm click passes it to the presenter.
        preferences.edit().putLong(callForBeerTimeKey, System.currentTimeMillis()).apply();
        llSelectTable.setVisibility(View.GONE);
        onWay.setVisibility(View.VISIBLE);

        showWaitingImage(gender);

        btnCallForBeer.setText(R.string.carousel_dialog_close);

    }

    private void showWaitingImage(int gender) {
        // A gender of 0 picks the first animation; any other value picks the second.
        int gif = gender == 0 ? R.drawable.brewdog_boy : R.drawable.brewdog_girl;
        waitingImage.setGifImageResource(gif);
        waitingImage.setVisibility(View.VISIBLE);
    }

}
