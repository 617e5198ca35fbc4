/*
 * Fluent builder for a MoreModel list item: with() creates a fresh model, each setter writes one
 * field into it and returns the builder, and build() hands back that same model.
 */
package com.cmcc.hbb.android.phone.principal.main.model;

public class ItemBuilder{
    /**
     * Static, so every builder writes to the model made by the latest with(). Finish one item with
     * build() before calling with() again.
     */
    private static MoreModel model;

    public static ItemBuilder with(){
        model = new MoreModel();
        return new ItemBuilder();
    }

    public ItemBuilder setTitle(String title){
        model.setTitle(title);
        return this;
    }

    public ItemBuilder setSubTitle(String subTitle){
        model.setSubTitle(subTitle);
        return this;
    }
    public ItemBuilder setValue(String value){
        model.setValue(value);
        return this;
    }
   public ItemBuilder setImageRes(int imageRes){
        model.setImageRes(imageRes);
        return this;
    }
   public ItemBuilder setShowRight(boolean showRight){
        model.setShowRight(showRight);
        return this;
    }
    public ItemBuilder setIsGroup(boolean isGroup){
        model.setIsGroup(isGroup);
        return this;
    }
   public MoreModel build(){
        return model;
    }
}
