package com.garrevio.whitelabel.util;

/**
 * A summary line for a choice picked one or more times, with its unit cost: "Ketchup",
 * "2 x Ketchup", "2 x Ketchup (+£1.00)" (the cost shown is for all of them).
 */
public class QuantifiedLine extends PriceLabel {

    private final double unitCost;
    private int quantity = 1;

    public QuantifiedLine(String text, LabelStyle style, double unitCost) {
        super(text, style);
        this.unitCost = unitCost;
    }

    public void increment() {
        quantity++;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public String getText() {
        StringBuilder line = new StringBuilder();
        if (quantity > 1) {
            line.append(quantity).append(" x ");
        }
        line.append(super.getText());
        if (unitCost > 0) {
            line.append(" (+").append(PriceFormatter.format(unitCost * quantity)).append(')');
        }
        return line.toString();
    }
}
