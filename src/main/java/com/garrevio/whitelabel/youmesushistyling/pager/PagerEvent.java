package com.garrevio.whitelabel.youmesushistyling.pager;

/**
 * A message between the driver screen's pages, sent through the activity (YmsBaseActivity.onPagerEvent)
 * to every page of the DriverPagerAdapter.
 */
public class PagerEvent
{
    /** The orders changed; pages showing them redraw. */
    public static final int TYPE_ORDERS_CHANGED = 0;
    /** Show the order with orderId. */
    public static final int TYPE_SHOW_ORDER = 1;

    public final int type;
    public final int orderId;

    public PagerEvent(int type)
    {
        this(type, 0);
    }

    public PagerEvent(int type, int orderId)
    {
        this.type = type;
        this.orderId = orderId;
    }
}
