/*
 * Binds one InternetOffer to a clickable view: the constructor stores the offer and a callback,
 * and each click passes the clicked view and that same offer to the callback.
 */
package com.syrelio.sudarefill.listeners;

import android.view.View;

import com.syrelio.sudarefill.models.InternetOffer;

public class ItemClickListener implements View.OnClickListener {

    public interface ItemClickCallback {
        void onItemClick(View view, InternetOffer plan);
    }

    private InternetOffer plan;
    private ItemClickCallback listener;

    public ItemClickListener(InternetOffer plan, ItemClickCallback listener){
        this.plan = plan;
        this.listener = listener;
    }



    @Override
    public void onClick(View view) {
        listener.onItemClick(view, plan);
    }
}
