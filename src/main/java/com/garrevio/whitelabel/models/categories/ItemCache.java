/*
 * Keeps the menu tree loaded from category responses in memory: category nodes keyed by id, item
 * nodes keyed by item id, discount-group nodes keyed by group id, plus a side map of single items
 * fetched outside any listing. cacheResponse turns a raw response into Category and Item objects,
 * resolving image base URLs for the device density, and then hands them to cacheCategories and
 * cacheItems. Those link each child to its parent node and replace that parent's child array.
 * Readers look a node up by id and copy out its children or its parent's category. Most map access
 * synchronizes on the map being touched.
 */
package com.garrevio.whitelabel.models.categories;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.user.StoreCache;

import timber.log.Timber;

import java.util.HashMap;

public final class ItemCache
{
    /**
     * Id of the top-level category; a response with no parent id, or with parent id 0, is stored
     * under it.
     */
    public final static int ROOT_CATEGORY_ID = 0;

    private final StoreCache storeCache;
    private final Basket basket;

    /**
     * Category id to node; it holds the root node from the constructor on, and clear() puts the
     * root back.
     */
    private final HashMap<Integer, CacheNode> categoryMap = new HashMap<>();

    /**
     * Item id to node; only the first node seen for an id is kept, and cacheResponse empties it
     * through clearItems before caching each item listing.
     */
    private final HashMap<Integer, CacheNode> itemMap = new HashMap<>();

    /**
     * Discount group id to a node whose children are the items of that group; these nodes are
     * created without a parent.
     */
    private final HashMap<Integer, CacheNode> discountMap = new HashMap<>();

    /**
     * Items cached on their own by the single-item cacheResponse; getItem falls back to these, and
     * cacheItems drops any whose id arrives in a listing.
     */
    private final HashMap<Integer, Item> strayMap = new HashMap<>(5);

    public ItemCache(StoreCache storeCache, Basket basket) {
        this.categoryMap.put(ROOT_CATEGORY_ID, new CacheNode(null, new Category(ROOT_CATEGORY_ID)));
        this.storeCache = storeCache;
        this.basket = basket;
    }

    /**
     * Empties all three node maps and restores the root; strays are left in place.
     */
    public synchronized void clear() {
        synchronized(this.categoryMap) {
            this.categoryMap.clear();
            this.categoryMap.put(ROOT_CATEGORY_ID, new CacheNode(null, new Category(ROOT_CATEGORY_ID)));
        }
        synchronized(this.itemMap) {
            this.itemMap.clear();
        }
        synchronized(this.discountMap) {
            this.discountMap.clear();
        }
    }

    /**
     * Only the id index is emptied; nodes still referenced from category or discount child arrays
     * stay reachable through getItemsForCategory and getItemsForDiscount.
     */
    public synchronized void clearItems() {
        synchronized(this.itemMap) {
            this.itemMap.clear();
        }
    }

    /**
     * Links the given categories under parentId and makes them that parent's complete child list,
     * replacing any earlier one. A parent not yet cached gets an unparented placeholder node, so
     * children can be stored before the parent itself is listed.
     */
    public void cacheCategories(int parentId, Category[] categories) {

        synchronized(this.categoryMap) {
            CacheNode parentNode = this.categoryMap.get(parentId);
            if(parentNode == null) {
                parentNode = new CacheNode(null, new Category(parentId));
                this.categoryMap.put(parentId, parentNode);
            }

            // Sized for every category, but skipped ones get no entry, so kept nodes fill the
            // front and nulls fill the tail. Example: 5 categories with 2 skipped give [a, b, c,
            // null, null].
            CacheNode[] childNodes = new CacheNode[categories.length];

            int i = 0;
            for(Category category : categories) {
                // check that we don't actually want to hide these
                if(this.storeCache.storeSelectedForRoomOrder() && !category.isAvailableForRoomOrdering)
                    continue;
                if(this.storeCache.storeSelectedForCustomOrder() && !category.isAvailableForCustomOrdering)
                    continue;
                boolean specialOrdering = category.isAvailableForCustomOrdering || category.isAvailableForRoomOrdering;
                if(this.storeCache.storeSelectedForTableOrder() && specialOrdering)
                    continue;
                if(this.storeCache.orderMethod != null && this.storeCache.orderMethod == OrderMethod.COLLECTION && specialOrdering)
                    continue;
                if(this.basket.deliveryInformation.isForDelivery && specialOrdering)
                    continue;

                // A repeated category id still becomes a child here, but the map keeps pointing at
                // the first node stored.
                // An unparented node made earlier for this id takes the listed category and parent,
                // so the children already cached under it stay attached.
                CacheNode childNode = this.categoryMap.get(category.id);
                // The root id is excluded because the root node also has no parent, and adopting
                // it would hang the root under another category.
                if(childNode != null && childNode.parent == null && category.id != ROOT_CATEGORY_ID) {
                    childNode.parent = parentNode;
                    childNode.category = category;
                }
                else childNode = new CacheNode(parentNode, category);
                childNodes[i++] = childNode;

                // make sure this category isn't stored yet before adding it
                if(!(this.categoryMap.containsKey(category.id)))
                    this.categoryMap.put(category.id, childNode);
                else if(this.categoryMap.get(category.id) != childNode)
                    Timber.w("duplicate category? category=%s", category);

            }
            // Runs even when every category was skipped, so the parent's earlier child list is
            // always replaced.
            parentNode.replaceChildren(childNodes, true);
        }
    }

    /**
     * Caches the items under a category node, not under a discount group.
     */
    public void cacheItems(int parentId, Item[] items) {
        this.cacheItems(parentId, items, false);
    }

    /**
     * Makes the items the complete item list of parentId in either the discount map or the
     * category map, creating an unparented placeholder parent when needed, and indexes each item
     * node by item id.
     */
    public void cacheItems(int parentId, Item[] items, boolean forDiscountItems) {
        CacheNode parentNode = null;
        if(forDiscountItems)
            synchronized(this.discountMap) {
                parentNode = this.discountMap.get(parentId);
                if(parentNode == null) {
                    parentNode = new CacheNode(null, new Category(parentId));
                    this.discountMap.put(parentId, parentNode);
                }
            }
        else
            synchronized(this.categoryMap) {
                parentNode = this.categoryMap.get(parentId);
                if(parentNode == null) {
                    parentNode = new CacheNode(null, new Category(parentId));
                    this.categoryMap.put(parentId, parentNode);
                }
            }

        CacheNode[] childNodes = new CacheNode[items.length];
        synchronized(this.itemMap) {
            int i = 0;
            for(Item item : items) {
                // A fresh node is made per item even when the id is already indexed, so the child
                // list holds every item given while the index keeps the earlier node and its
                // parent.
                CacheNode childNode = new CacheNode(parentNode, item);
                childNodes[i++] = childNode;

                // if not stored, store it
                if(!(this.itemMap.containsKey(item.itemId)))
                    this.itemMap.put(item.itemId, childNode);
                else
                    Timber.w("duplicate item? item=%s", item);

            }
        }
        // Replaces the earlier item list but leaves the parent's subcategory list untouched.
        parentNode.replaceChildren(childNodes, false);

        // check the strays and clean up anything we just added
        synchronized(this.strayMap) {
            for(Item item : items) {
                this.strayMap.remove(item.itemId);
            }
        }

    }

    /**
     * Keeps an item reachable by getItem when it arrived outside any listing; a later stray with
     * the same id replaces the earlier one.
     */
    public void stray(Item item) {
        synchronized(this.strayMap) {
            this.strayMap.put(item.itemId, item);
        }
    }

    /**
     * Either kind of child counts: a node with subcategories but no items, or the reverse, gives
     * true.
     */
    public boolean hasCachedChildrenForCategory(int categoryId) {
        CacheNode node = this.categoryMap.get(categoryId);
        return !(node == null) && ((node.childCategories!=null&&node.childCategories.length>0)||(node.childItems!=null&&node.childItems.length>0));
    }

    /**
     * For a placeholder parent this is the bare Category built from its id alone.
     */
    public Category getCategory(int categoryId) {
        CacheNode node = null;
        synchronized(this.categoryMap) {
            node = this.categoryMap.get(categoryId);
        }
        return (node!=null)?node.category:null;
    }

    /**
     * Looks in the listing index first, then in the strays; null when neither has the id.
     */
    public Item getItem(int itemId) {
        CacheNode node = null;
        synchronized(this.itemMap) {
            node = this.itemMap.get(itemId);
        }

        if(node != null)
            return node.item;
        else
            // try the stray map
            synchronized(this.strayMap) {
                return strayMap.get(itemId);
            }
    }

    /**
     * Returns the categories cached under id in listing order, or null when the id is unknown, has
     * no child list, or the list is empty.
     */
    public Category[] getSubcategoriesForCategory(int id) {
        CacheNode node = null;
        synchronized(this.categoryMap) {
            node = this.categoryMap.get(id);
        }

        if(node != null && node.childCategories != null) {
            int count = node.childCategories.length;
            if(count > 0) {
                Category[] subcategories = new Category[count];

                // Counts null slots; since skipped categories leave nulls only at the tail,
                // copying the first count-nucleii entries keeps every real one. Example: 5 slots
                // with 2 nulls return the first 3.
                int nucleii = 0;
                for (int i=0; i<count; i++) {
                    if(node.childCategories[i]!=null)
                        subcategories[i] = node.childCategories[i].category;
                    else {
                        Timber.e(new NullPointerException("unexpected null childCategory for category: "+id+", parent: "+node.toString()));
                        nucleii++;
                    }

                }

                if(nucleii > 0) {
                    Category[] rValue = new Category[count-nucleii];
                    System.arraycopy(subcategories, 0, rValue, 0, count-nucleii);
                    return rValue;
                }
                else return subcategories;
            }
            else return null;
        }
        else return null;
    }

    /**
     * Reads the category node, not a discount group that may share the same id.
     */
    public Item[] getItemsForCategory(int id) {
        CacheNode node = null;
        synchronized(this.categoryMap) {
            node = this.categoryMap.get(id);
        }
        return getItemsFromNode(node);

    }

    public Item[] getItemsForDiscount(int id) {
        CacheNode node = null;
        synchronized(this.discountMap) {
            node = this.discountMap.get(id);
        }
        return getItemsFromNode(node);
    }

    /**
     * Same rules as getSubcategoriesForCategory: null for no node, no list or an empty list, and
     * each null slot is logged and shortens the returned array by one.
     */
    private Item[] getItemsFromNode(CacheNode node) {
        if(node != null && node.childItems != null) {
            int count = node.childItems.length;
            if(count > 0) {
                Item[] items = new Item[count];
                int nucleii = 0;
                for(int i = 0; i < count; i++) {
                    if(node.childItems[i]!=null)
                        items[i] = node.childItems[i].item;
                    else {
                        Timber.e(new NullPointerException("Unexpected null childItem"), "unexpected null child item for node=%s", node);
                        nucleii++;
                    }
                }

                if(nucleii > 0) {
                    Item[] rValue = new Item[count-nucleii];
                    System.arraycopy(items, 0, rValue, 0, count-nucleii);
                    return rValue;
                }
                else return items;
            }
            else return null;
        }
        else return null;
    }

    /**
     * Null for an unknown id, for the root, and for placeholder nodes never listed under a parent.
     */
    public Category getParentCategory(int id) {
        CacheNode node = null;
        synchronized(this.categoryMap) {
            node = this.categoryMap.get(id);
        }
        return (node!=null&&node.parent!=null)?node.parent.category:null;
    }

    public Category getParentCategory(Category cat) {
        return this.getParentCategory(cat.id);
    }

    /**
     * Uses the listing index only, so a stray item gives null; for an id repeated within one
     * listing the parent is that of the first node indexed.
     */
    public Category getParentCategory(Item i) {
        CacheNode node = null;
        synchronized(this.itemMap) {
            node = this.itemMap.get(i.itemId);
        }
        return (node!=null&&node.parent!=null)?node.parent.category:null;
    }

    /**
     * Turns one category response into model objects and caches them: categories under the parent
     * first, then items under either the discount group or the parent. Items are built only after
     * the discount tables, so each item can carry its overlay and discount id.
     */
    public void cacheResponse(AppConfig config, Integer parentCatId, Integer discountGroupId, UCItemGetCategories.JCategory[] categories, UCItemGetCategories.JItem[] items, UCItemGetCategories.JImagePath[] itemPaths, UCItemGetCategories.JImagePath[] catPaths, UCItemGetCategories.JImagePath[] catAppPaths, UCItemGetCategories.JImagePath[] itemGridImagePaths, UCItemGetCategories.JImagePath[] categoryGridImagePaths, UCItemGetCategories.JMultibuyDiscount[] discounts) {
        String scannedImageUrl = config.getResolvedHost();
        // Example: parentCatId null or 0 stores under ROOT_CATEGORY_ID; 12 stores under 12.
        int scannedParentId = ((parentCatId==null||parentCatId==0)?ROOT_CATEGORY_ID:parentCatId);
        // store categories first
        if(categories != null && categories.length > 0) {
            // Each base is the host plus the path whose scale equals the device density, ending in
            // a slash; the grid base stays null when no grid paths were sent.
            String catImageBase = scannedImageUrl+getScaledImagePath(catPaths, config.densityScale);
            String catAppImageBase = scannedImageUrl+getScaledImagePath(catAppPaths, config.densityScale);
            String catAppGridImageBase = null;

            // scan grid images
            if(categoryGridImagePaths!=null)
                catAppGridImageBase = scannedImageUrl+getScaledImagePath(categoryGridImagePaths,config.densityScale);

            Category[] newcategories = new Category[categories.length];
            for(int i = 0; i < newcategories.length; i++) {
                newcategories[i] = new Category(categories[i], catImageBase, catAppImageBase, catAppGridImageBase);
            }
            this.cacheCategories(scannedParentId, newcategories);
        }

        // make objects for our discounts
        SparseArray<String> overlayImages = new SparseArray<>();
        SparseArray<String> overlayText = new SparseArray<>();
        SparseIntArray discountIds = new SparseIntArray();

        if(discounts != null && discounts.length > 0) {
            for(UCItemGetCategories.JMultibuyDiscount discount : discounts) {
                String img = discount.overlayImage;
                String txt = discount.overlayText;
                Integer dId = discount.discountId;

                Integer[] ids = discount.itemIds;
                if(ids != null && ids.length > 0) {
                    for(Integer id : ids) {
                        if(img != null && !img.isEmpty())
                            overlayImages.put(id,img);

                        if(txt != null && !txt.isEmpty())
                            overlayText.put(id,txt);

                        if(dId != null)
                            discountIds.put(id,dId);

                    }
                }

            }// end for discounts
        }// end if discount check

        // carry on with items
        if(items != null && items.length > 0) {
            String itemImageBase = scannedImageUrl+getScaledImagePath(itemPaths, config.densityScale);
            String itemGridImageBase = scannedImageUrl+getScaledImagePath(itemGridImagePaths,config.densityScale);
            Item preparedItems[] = new Item[items.length];
            for(int i = 0; i < preparedItems.length; i++) {
            	// SparseArray.get gives null and SparseIntArray.get gives 0 for items that no
            	// discount lists.
            	preparedItems[i] = new Item(items[i], itemImageBase, itemGridImageBase, overlayImages.get(items[i].id), overlayText.get(items[i].id), discountIds.get(items[i].id));
            }

            // Emptying the index first means ids from earlier listings no longer resolve through
            // getItem, and a repeated id is indexed with its new parent instead of the earlier
            // node.
            this.clearItems();// clear items before adding new ones
            // A positive discount group id sends the items to the discount map only; otherwise
            // they become children of the parent category.
            if(discountGroupId != null && discountGroupId > 0)
                this.cacheItems(discountGroupId, preparedItems, true);
            else
                this.cacheItems(scannedParentId, preparedItems);

        }
    }

    /**
     * Builds a single item from a detail response, without discount data, stores it as a stray and
     * returns it.
     */
    public Item cacheResponse(AppConfig config, UCItemGetCategories.JItem item, UCItemGetCategories.JImagePath[] itemPaths, UCItemGetCategories.JImagePath[] itemAppPaths) {
        String itemImageBase = config.getResolvedHost() + getScaledImagePath(itemPaths, config.densityScale);
        String itemAppImageBase = config.getResolvedHost() + getScaledImagePath(itemAppPaths, config.densityScale);
        Item strayItem = new Item(item, itemImageBase, itemAppImageBase, null, null, null);
        this.stray(strayItem);
        return strayItem;
    }

    /**
     * Returns the first path whose scale exactly equals densityScale, with a slash appended so
     * file names can follow, or null when no scale matches. Example: density 2.0 with paths at
     * scales 1.0 and 2.0 picks the second.
     */
    public static String getScaledImagePath(UCItemGetCategories.JImagePath[] paths, double densityScale) {
        for(UCItemGetCategories.JImagePath path : paths) {
            if(path.scale == densityScale)
                return path.path+"/";
        }
        return null;
    }

    /**
     * One tree node holding either a category or an item, its parent link, and separate child
     * arrays for subcategories and items.
     */
    private final class CacheNode
    {
        /**
         * Null for the root, for placeholders until they are listed, and for discount-group nodes.
         */
        CacheNode parent;
        /**
         * Not final because a placeholder adopts the real category once its id is listed.
         */
        Category category;
        final Item item;

        CacheNode[] childCategories;
        CacheNode[] childItems;

        CacheNode() {
            this.parent = null;
            this.category = null;
            this.item = null;
        }

        CacheNode(CacheNode parent, Category category) {
            this.parent = parent;
            this.category = category;
            this.item = null;
        }

        CacheNode(CacheNode parent, Item item) {
            this.parent = parent;
            this.item = item;
            this.category = null;
        }

        /**
         * Swaps in the new array by reference; the given array is kept, not copied.
         */
        void replaceChildren(CacheNode[] replacements, boolean isCategory) {

            @SuppressWarnings("UnusedAssignment")
			CacheNode[] oldChildren = (isCategory) ? this.childCategories : this.childItems;

            if(isCategory)
                 this.childCategories = replacements;
            else this.childItems = replacements;

        }

        /**
         * Appends the first amount entries of addedChildren after the existing ones; with no
         * existing array, addedChildren itself is stored whole. Example: 3 old children and amount
         * 2 give 5.
         */
        void addChildren(int amount, CacheNode[] addedChildren, boolean isCategory) {
            CacheNode[] oldChildren = (isCategory) ? this.childCategories : this.childItems;

            CacheNode[] combined;
            if(oldChildren != null ) { // append the new children after the old ones
                combined = new CacheNode[oldChildren.length+amount];
                System.arraycopy(oldChildren, 0, combined, 0, oldChildren.length);
                System.arraycopy(addedChildren, 0, combined, oldChildren.length, amount);
            }
            else combined = addedChildren; // there are no old children (they're null), so we just use the new ones

            if(isCategory)
                 this.childCategories = combined;
            else this.childItems = combined;
        }

        @Override
        public String toString() {
            boolean rootNode = (this.parent == null && this.category == null && this.item == null);
            if(rootNode) // don't try and access nulls for the root category
                 return "{root!}";
            else {
                // The parent is shown as "root" when its category id is 0, as the parent's
                // category text otherwise, and a node without a parent as "stray".
                String parentString = (this.parent!=null)?(this.parent.category.id==0)?"root":this.parent.category.toString():"stray";
                String itemString = (this.category!=null)?"category="+this.category:"item="+this.item;
                return "{parent="+parentString+", "+itemString+"}";
            }
        }
    }
}
