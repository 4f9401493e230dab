package app.interstitial;

import android.view.View;

/**
 * Click handler that CardImageLoadListener attaches to the loaded card: opens the app's store page.
 */
public class CardImageClickListener implements View.OnClickListener {
    public final CardImageLoadListener holder;

    public CardImageClickListener(CardImageLoadListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        new PlayStoreOpenListener(holder.activity, holder.timer, holder.items, holder.position).onClick(view);
    }
}
