package app.ads;

import android.view.ViewGroup;

public class ContainerAdLoadListener extends l3.c_2 {
    public final AdManager owner;
    public final ViewGroup container;
    public final l3.i_2 adView;

    public ContainerAdLoadListener(AdManager owner, ViewGroup container, l3.i_2 adView) {
        this.owner = owner;
        this.container = container;
        this.adView = adView;
    }

    @Override
    public void u(int errorCode) {
        this.container.removeAllViews();
        this.owner.loadFallbackBanner(this.container);
    }

    @Override
    public void A() {
        this.container.removeAllViews();
        this.container.addView(this.adView);
    }
}
