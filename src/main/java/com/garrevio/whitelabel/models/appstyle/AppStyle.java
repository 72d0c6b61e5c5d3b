/*
 * Holds the app's styling in four id-keyed SparseArrays (colours, texts, display settings, image
 * URLs) and moves it between a server result, a SQLite store and callers. setFromJson fills the
 * arrays from a UCAppStyleGet.Result, picking for each image the density variant nearest the
 * device's scale; writeToDb then replaces the four tables with those arrays, and setFromDb reads
 * them back. Both load methods clear each array before refilling it, mark the instance initialized
 * and emit true on a subject that UI code observes on the main thread. getStyledColour reads the
 * colours array with a resource-supplied id and falls back to a colour resource.
 */
package com.garrevio.whitelabel.models.appstyle;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet;
import com.garrevio.whitelabel.models.appstyle.db.DBContract;
import com.garrevio.whitelabel.util.AppLogger;
import timber.log.Timber;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Container for application-wide configuration. An instance of this class contains the
 * current known configuration settings pertaining to the app's look and feel ("styling").
 */
public final class AppStyle {

  /**
   * Preference keys exposed for callers; nothing in this class reads or writes them.
   */
  public static final String PREF_LAST_DATABASE_VERSION = "styleLastDatabaseVersion";
  public static final String PREF_LAST_UPDATED = "styleLastUpdated";

  /**
   * Initial capacities are only sizing hints; each SparseArray grows when more ids arrive.
   */
  public final SparseArray<Colour> colours = new SparseArray<>(33);
  public final SparseArray<AppText> texts = new SparseArray<>(10);
  public final SparseArray<StaticDisplaySetting> staticDisplaySettings = new SparseArray<>(12);
  public final SparseArray<String> imageScaledPaths = new SparseArray<>(7);
  /**
   * PublishSubject replays nothing, so a subscriber added after a load misses that emission and
   * should check isInitialized; the SerializedSubject wrapper lets onNext be called from any
   * thread.
   */
  private final Subject<Boolean, Boolean> appStyleSubject = new SerializedSubject<>(PublishSubject.create());
  private boolean isInitialized = false;

  /**
   * @return A state observable on the main thread that emits true each time the {@link
   * AppStyle} settings have been loaded.
   */
  public Observable<Boolean> appStyleSubjectStateObservableOnMain() {
    // Emissions are delivered on the Android main thread whatever thread called setFromDb or
    // setFromJson.
    return this.appStyleSubject.observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Populates the {@link AppStyle} instance from a DB
   */
  public void setFromDb(SQLiteDatabase db) {

    // Load the colours
    Cursor cursor = query(db, "colours",
        new String[] {"colourId", "colourValue"});
    // Cleared first so ids absent from the table do not survive from an earlier load; an empty
    // table leaves the array empty.
    this.colours.clear();
    int indexColourId = cursor.getColumnIndex("colourId");
    int indexColourValue = cursor.getColumnIndex("colourValue");
    // moveToFirst returns false on an empty cursor, which skips the do-while that would otherwise
    // read a row that does not exist.
    if (cursor.moveToFirst()) {
      do {
        int colorId = cursor.getInt(indexColourId);
        int color = cursor.getInt(indexColourValue);
        this.colours.put(colorId, new Colour(colorId, color));
      }
      while (cursor.moveToNext());
    }
    cursor.close();

    cursor = query(db, "imagePaths",
        new String[] {"imageId",
            "path"});
    this.imageScaledPaths.clear();
    // The colour index variables are reused here for the imageId and path columns.
    indexColourId = cursor.getColumnIndex("imageId");
    indexColourValue = cursor.getColumnIndex("path");
    if (cursor.moveToFirst()) {
      do {
        int imageId = cursor.getInt(indexColourId);
        String path = cursor.getString(indexColourValue);
        this.imageScaledPaths.put(imageId, path);
      }
      while (cursor.moveToNext());
    }
    cursor.close();

    // Load the settings
    String[] allValueColumns = new String[] {"settingId",
        "stringValue",
        "boolValue",
        "integerValue",
        "doubleValue"};

    // Only displaysettings is created when absent, so the query below always finds that table; a
    // freshly created one yields no rows and an empty settings array.
    checkIfTableExcistIfNotCreate(db, "displaysettings",
        DBContract.StaticDisplaySettingTable.SQL_CREATE_TABLE);

    cursor = query(db, "displaysettings", allValueColumns);
    this.staticDisplaySettings.clear();
    int indexId = cursor.getColumnIndex("settingId");
    int indexStringValue =
        cursor.getColumnIndex("stringValue");
    int indexBoolValue = cursor.getColumnIndex("boolValue");
    int indexIntegerValue =
        cursor.getColumnIndex("integerValue");
    int indexDoubleValue =
        cursor.getColumnIndex("doubleValue");
    if (cursor.moveToFirst()) {
      do {
        int id = cursor.getInt(indexId);
        String stringValue = cursor.getString(indexStringValue);
        // Booleans are stored as integers; any positive value counts as true, matching the 1 that
        // writeToDb stores for true.
        boolean boolValue = cursor.getInt(indexBoolValue) > 0;
        int integerValue = cursor.getInt(indexIntegerValue);
        double doubleValue = cursor.getDouble(indexDoubleValue);

        this.staticDisplaySettings.put(id,
            new StaticDisplaySetting(id, stringValue, boolValue, integerValue, doubleValue));
      }
      while (cursor.moveToNext());
    }
    cursor.close();

    // Load texts
    cursor = query(db, "texts", new String[] {
        "textId", "title",
        "htmlString"});
    this.texts.clear();
    int textIdIndex = cursor.getColumnIndex("textId");
    int textTitleIndex = cursor.getColumnIndex("title");
    int textHTMLContentIndex = cursor.getColumnIndex("htmlString");
    if (cursor.moveToFirst()) {
      do {
        int textId = cursor.getInt(textIdIndex);
        String textTitle = cursor.getString(textTitleIndex);
        String textHTMLContent = cursor.getString(textHTMLContentIndex);

        this.texts.put(textId, new AppText(textId, textTitle, textHTMLContent));
      }
      while (cursor.moveToNext());
    }
    cursor.close();

    // Set only after all four tables are read, so isInitialized and the emitted true signal a
    // complete load.
    this.isInitialized = true;
    this.appStyleSubject.onNext(true);
  }

  private void checkIfTableExcistIfNotCreate(SQLiteDatabase db, String tableName,
      String sql_create_table) {
    // sqlite_master lists the database's schema objects; zero matching rows means the table is
    // missing.
    Cursor c = db.rawQuery(
        "SELECT name FROM sqlite_master WHERE type='table' AND name='" + tableName + "'", null);
    if (c.getCount() < 1) {
      db.execSQL(sql_create_table);
    }
    c.close();
  }

  private Cursor query(SQLiteDatabase db, String from, String[] select) {
    // Selects the given columns of every row, with no filter, grouping or ordering.
    return db.query(from, select, null, null, null, null, null);
  }

  /**
   * Wipes the data in the DB and replaces it with the current settings in the instance.
   */
  public void writeToDb(SQLiteDatabase db) {
    int start = AppLogger.timerStart();
    // wipe current
    db.execSQL("DROP TABLE IF EXISTS colours");
    db.execSQL("DROP TABLE IF EXISTS texts");
    db.execSQL("DROP TABLE IF EXISTS displaysettings");
    db.execSQL("DROP TABLE IF EXISTS imagePaths");
    // re-create tables
    db.execSQL(DBContract.ColourTable.SQL_CREATE_TABLE);
    db.execSQL(DBContract.AppTextTable.SQL_CREATE_TABLE);
    db.execSQL(DBContract.StaticDisplaySettingTable.SQL_CREATE_TABLE);
    db.execSQL(DBContract.ImagePathTable.SQL_CREATE_TABLE);
    // fill current again
    ContentValues cv = null;
    // fill colours
    int max = this.colours.size();
    for (int i = 0; i < max; i++) {
      // valueAt visits entries in ascending key order; each Colour carries its own colorId, which
      // the load methods keep equal to its key.
      Colour cl = this.colours.valueAt(i);
      cv = new ContentValues();
      cv.put("colourId", cl.colorId);
      cv.put("colourValue", cl.color);
      db.insert("colours", null, cv);
    }
    //fill images
    max = this.imageScaledPaths.size();
    for (int i = 0; i < max; i++) {
      // Image entries are plain strings, so the id comes from the key rather than the value.
      int colorId = this.imageScaledPaths.keyAt(i);
      String cl = this.imageScaledPaths.valueAt(i);
      cv = new ContentValues();
      cv.put("imageId", colorId);
      cv.put("path", cl);
      db.insert("imagePaths", null, cv);
    }

    // fill staticDisplaySettings
    max = this.staticDisplaySettings.size();
    for (int i = 0; i < max; i++) {
      StaticDisplaySetting disp = this.staticDisplaySettings.valueAt(i);
      cv = new ContentValues();
      cv.put("settingId", disp.settingId);
      cv.put("stringValue", disp.stringValue);
      // The boolean is kept by SQLite as 1 or 0, which setFromDb turns back into a boolean with a
      // greater-than-zero test.
      cv.put("boolValue", disp.boolValue);
      cv.put("integerValue", disp.integerValue);
      cv.put("doubleValue", disp.doubleValue);
      db.insert("displaysettings", null, cv);
    }
    // fill texts
    for (int i = 0, size = this.texts.size(); i < size; i++) {
      AppText text = this.texts.valueAt(i);

      ContentValues cvt = new ContentValues();

      cvt.put("textId", text.textId);
      cvt.put("title", text.title);
      cvt.put("htmlString", text.rawHtml);

      db.insert("texts", null, cvt);
    }

    // Logs the elapsed time measured from the timerStart token taken on entry.
    AppLogger.timerEnd(start, "DB update done in");
  }

  /**
   * Populates the {@link AppStyle} instance from a server-sent JSON object
   */
  public void setFromJson(UCAppStyleGet.Result result, AppConfig config) {
    // Convert the colours
    UCAppStyleGet.JColour[] jcolours;
    this.colours.clear();
    if (result.colours != null && (jcolours = result.colours) != null && jcolours.length > 0) {
      for (UCAppStyleGet.JColour jcolour : jcolours) {

        // Ignore colour 43 if it is fully transparent white
        if (jcolour.colour_id == 43 && jcolour.alpha == 0 && jcolour.red == 255 && jcolour.green == 255 && jcolour.blue == 255) continue;

        // Color.argb packs the four 0–255 channels into one int; a repeated colour_id replaces the
        // earlier entry.
        this.colours.put(jcolour.colour_id, new Colour(jcolour.colour_id,
            Color.argb(jcolour.alpha, jcolour.red, jcolour.green, jcolour.blue)));
      }
    }

    // Convert the texts
    this.texts.clear();
    UCAppStyleGet.JText[] jtexts;
    if (result.texts != null && (jtexts = result.texts) != null && jtexts.length > 0) {
      for (UCAppStyleGet.JText jtext : jtexts) {
        // Each AppText parses its HTML once here, at construction.
        this.texts.put(jtext.text_id, new AppText(jtext.text_id, jtext.title, jtext.contentHTMLString));
      }
    }

    // Convert the staticDisplaySettings
    UCAppStyleGet.JSetting[] jStaticDisplaySettings;
    this.staticDisplaySettings.clear();
    if (result.settings != null && (jStaticDisplaySettings = result.settings) != null && jStaticDisplaySettings.length > 0) {
      for (UCAppStyleGet.JSetting jStaticDisplaySetting : jStaticDisplaySettings) {
        this.staticDisplaySettings.put(jStaticDisplaySetting.setting_id, new StaticDisplaySetting(jStaticDisplaySetting));
      }
    }

    //parse scaled images paths & filenames into SparseArray that matches desired density
    this.imageScaledPaths.clear();
    // Both the scale-to-path list and the image list must be non-empty; otherwise imageScaledPaths
    // stays empty.
    if (result.imagePaths != null &&
            result.imagePaths.length > 0 &&
            result.images != null &&
            result.images.length > 0) {

      HashMap<Double, String> scalePathMap = new HashMap<>(result.imagePaths.length);

      for (UCAppStyleGet.JImagePath imagePath : result.imagePaths) {
        // Keys are scale factors such as 1.5, later matched by value against the chosen scaling; a
        // repeated scale keeps its last path.
        scalePathMap.put(imagePath.scale,imagePath.path);
      }

      double densityScale = config.densityScale;
      String path;
      String host = config.getResolvedHost();
      for (UCAppStyleGet.JImage image : result.images) {
        // Only the value 1 marks a density variant as available.
        boolean mpdiAvailable = image.mdpi_1x_available == 1;
        boolean hdpiAvailable = image.hdpi_1_5x_available == 1;
        boolean xhpdiAvailable = image.xhdpi_2x_available == 1;
        boolean xxhpdiAvailable = image.xxhdpi_3x_available == 1;

        boolean found = false;
        boolean up = true;
        double scaling = densityScale;

        //simple algorithm to find image with scaling closest to desired density
        //starts with the device's own density
        //moves up/down based on availability until desired image (no image guaranteed)
        while (!found) {
          // The search climbs from the device scale and turns downward only after finding 3x
          // missing. Example: scale 2 with 2x and 3x missing but 1.5x present goes 2, 3, 2 (now
          // downward), 1.5 and uses 1.5. With only 1x present, scale 1.5 goes 1.5, 2, 3, 2, 1.5,
          // 1.
          if (scaling == 1){
            if (!mpdiAvailable){
              // Reaching 1 while moving down with 1x missing means every variant was checked, so
              // the loop ends with found still false.
              if (up){
                scaling = 1.5;
                continue;
              } else break;
            }
          } else if (scaling == 1.5){
            if (!hdpiAvailable){
              if (up){
                scaling = 2;
              } else scaling = 1;
              continue;
            }
          } else if (scaling == 2){
            if (!xhpdiAvailable){
              if (up){
                scaling = 3;
              } else scaling = 1.5;
              continue;
            }
          } else if (scaling == 3){
            if (!xxhpdiAvailable){
              up = false;
              scaling = 2;
              continue;
            }
          } else {
            // other scales are not handled
            continue;
          }
          // Reached only when the variant for the current scaling is available.
          found = true;
        }

        if (found) {
          // The URL joins the resolved host, the path registered for the chosen scale, a slash and
          // the image file name.
          path = host + scalePathMap.get(scaling) + "/" + image.filename;
          this.imageScaledPaths.put(image.image_id, path);
        } else {
          // Images with no usable variant get no entry, so lookups by their id return null.
          Timber.w("no image scaling available for image: %s", image.filename);
        }
      }
    }
    // Same completion signal as setFromDb, sent after all four arrays are rebuilt.
    this.isInitialized = true;
    this.appStyleSubject.onNext(true);
  }

  /**
   * Simple getter for a style colour from the given {@link Context}
   *
   * @param c the active app context
   * @param colourRes the integer resource holding the style colour id
   * @param defaultColour the colour resource to use if the colour cannot be found
   * @return the int value of the colour
   */
  public int getStyledColour(Context c, int colourRes, int defaultColour) {
    // The resource holds an integer that is the colour id, not a colour value.
    Colour getColour = this.colours.get(c.getResources().getInteger(colourRes));

    // The fallback is a colour resource id resolved through ContextCompat, not a raw colour int.
    return getColour != null ? getColour.color : ContextCompat.getColor(c, defaultColour);
  }

  public boolean isInitialized() {
    return this.isInitialized;
  }

}
