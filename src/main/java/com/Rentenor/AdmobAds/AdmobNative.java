/*
 * Loads a Mobile Ads native ad and lets App Inventor blocks lay it out in the app's own
 * components. LoadAd creates a fresh NativeAdView and starts an AdLoader. When an ad arrives, it
 * is kept in nativeAd and AdLoaded fires. The AdLoaded handler then calls the Register blocks,
 * each of which fills one component from an ad asset, registers its view with nativeAdView and
 * reports clicks as AdClicked. Last, FinishRegisterNativeAdViews binds the ad to the view. The
 * component registers with the form so that onDestroy releases the ad it holds.
 */
package com.Rentenor.AdmobAds;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.OnDestroyListener;

@DesignerComponent(version = 21,
        description = "Developed by Sam Example<br><br>Admob native ad. You must have to drag AdmobAds to get it's SDK support.<br>",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "aiwebres/icon.png",
        helpUrl = "https://help.example/")

@SimpleObject(external = true)
public class AdmobNative extends AndroidNonvisibleComponent implements OnDestroyListener {
    final Activity activity;
    final Context context;
    /**
     * Kept so the constructor can register this component for the form's destroy notification.
     */
    final Form form;
    AdRequest adRequest = new AdRequest.Builder().build();
    /**
     * Holds the ad from the latest successful load and stays null until one succeeds. Every
     * Register block and isNativeVideoAvailable read it.
     */
    NativeAd nativeAd;
    /**
     * Replaced on each LoadAd, so views registered before a later LoadAd stay attached to the
     * previous NativeAdView.
     */
    NativeAdView nativeAdView;
    private boolean testMode = false;
    final String testId = "ca-app-pub-3940256099942544/2247696110";

    public AdmobNative(ComponentContainer container){
        super(container.$form());
        this.activity = container.$context();
        this.context = container.$context();
        this.form = container.$form();
        // Without this registration onDestroy is never called, and the held ad is not destroyed
        // with the form.
        form.registerForOnDestroy(this);
    }

    /**
     * Gives each registered view its own click event: the name passed here is the text AdClicked
     * delivers, such as "BodyView" for the body label. It replaces any click listener the view
     * already had.
     */
    private void ClickListener(View view, String viewName){
        view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                AdClicked(viewName);
            }
        });
    }

    @SimpleEvent(description = "It's rises when native ad clicked or any native view clicked")
    public void AdClicked(String viewName){
        EventDispatcher.dispatchEvent(this,"AdClicked",viewName);
    }

    @SimpleEvent(description = "It's rises when native ad got error.")
    public void AdError(String error){
        EventDispatcher.dispatchEvent(this,"AdError", error);
    }

    @SimpleEvent(description = "Register all views here. Otherwise ad will not show and native ad will be not working.")
    public void AdLoaded(){
        EventDispatcher.dispatchEvent(this,"AdLoaded");
    }

    @SimpleFunction(description = "Use this block at the last of register all views. \nIt's required to show native ads. \nUse this block after NativeAdLoaded.")
    public void FinishRegisterNativeAdViews(){
        // Must run after AdLoaded and after all Register blocks. It hands nativeAd to the view so
        // the registered asset views are tied to this ad.
        nativeAdView.setNativeAd(nativeAd);
    }

    @SimpleFunction(description = "Load native ad")
    public void LoadAd (String adUnitId){

        // The view is created before the load starts, so it exists by the time AdLoaded handlers
        // register views with it.
        nativeAdView = new NativeAdView(context);

        if(testMode || adUnitId.isEmpty()) adUnitId = testId;

        // The AdLoader is asynchronous, so both listeners run later. A load failure leaves
        // nativeAd as it was.
        AdLoader adLoader = new AdLoader.Builder(context, adUnitId).forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Destroys the previous ad before replacing it. onDestroy only reaches
                        // the ad held here.
                        if (AdmobNative.this.nativeAd != null) AdmobNative.this.nativeAd.destroy();
                        AdmobNative.this.nativeAd = nativeAd;
                        AdLoaded();
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        // Clicks the SDK assigns to the ad as a whole are reported as
                        // "NativeAdView", apart from the names for single views.
                        AdClicked("NativeAdView");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        AdError(loadAdError.getMessage());
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

        // Uses default native ad options and the request built once for the component.
        adLoader.loadAd(adRequest);

    }

    @SimpleFunction(description = "Set Label component to register as AdvertiserView. \nText will automatically set in label. \nUse this block after NativeAdLoaded.")
    public void RegisterNativeAdvertiserTextView(AndroidViewComponent label){
        // Each text Register block follows the same steps. It casts the component's view, copies
        // one asset string into it, registers the view with nativeAdView under that role and
        // attaches the named click listener. The component must be backed by a TextView.
        TextView view = (TextView) label.getView();
        view.setText(nativeAd.getAdvertiser());
        nativeAdView.setAdvertiserView(view);
        ClickListener(view, "AdvertiserView");
    }

    @SimpleFunction(description = "Set Label component to register as BodyView. \nText will automatically set in label. \nUse this block after NativeAdLoaded.")
    public void RegisterNativeBodyTextView(AndroidViewComponent label){
        TextView view = (TextView) label.getView();
        view.setText(nativeAd.getBody());
        nativeAdView.setBodyView(view);
        ClickListener(view, "BodyView");
    }

    @SimpleFunction(description = "Set Button component to register as CallToActionView. \nText will automatically set in button. \nUse this block after NativeAdLoaded.")
    public void RegisterNativeButtonView(AndroidViewComponent button){
        // The component must be a Button, and its text becomes the ad's call to action.
        Button view = (Button) button.getView();
        view.setText(nativeAd.getCallToAction());
        nativeAdView.setCallToActionView(view);
        ClickListener(view, "CallToActionView");
    }

    @SimpleFunction(description = "Set Label component to register as HeadlineView. \nText will automatically set in label. \nUse this block after NativeAdLoaded.")
    public void RegisterNativeHeadlineTextView(AndroidViewComponent label){
        TextView view = (TextView) label.getView();
        view.setText(nativeAd.getHeadline());
        nativeAdView.setHeadlineView(view);
        ClickListener(view, "HeadlineView");
    }

    @SimpleFunction(description = "Set Image component to register as ImageView and it will automatically set the image asset in ImageView. \nUse this block after NativeAdLoaded.")
    public void RegisterNativeImageView(AndroidViewComponent image){
        // Uses the ad's icon asset, not its media images, and registers the view as its icon view.
        NativeAd.Image nativeAdImage = nativeAd.getIcon();
        // The Image component's view must be an ImageView. The asset's drawable is set on it
        // directly.
        ImageView view = (ImageView) image.getView();
        view.setImageDrawable(nativeAdImage.getDrawable());
        nativeAdView.setIconView(view);
        ClickListener(view, "ImageView");
    }

    @SimpleFunction(description = "Set Vertical or Horizental arrangement to regiser as MediaView. \nUse this block after NativeAdLoaded event. \nNative ads images or video will play here.")
    public void RegisterNativeMediaView(AndroidViewComponent viewGroup){
        // The MediaView is created here rather than taken from the app, and it is then placed
        // inside the given arrangement. Each call adds a new one.
        MediaView mediaView = new MediaView(context);
        mediaView.setMediaContent(nativeAd.getMediaContent());
        nativeAdView.setMediaView(mediaView);
        ViewGroup view = (ViewGroup) viewGroup.getView();
        view.removeView(mediaView);
        view.addView(mediaView);
        // The click listener goes on the arrangement itself, not on the MediaView.
        ClickListener(view, "MediaView");
    }

    @SimpleFunction(description = "Set Label component to register as  PriceView. \nText value will automatically set in label. \nUse this block after NativeAdLoaded.")
    public void RegisterNativePriceTextView(AndroidViewComponent label){
        TextView view = (TextView) label.getView();
        view.setText(nativeAd.getPrice());
        nativeAdView.setPriceView(view);
        ClickListener(view, "PriceView");
    }

    @SimpleFunction(description = "Set RattingBar component to register as StarRating view. \nRatting value will automatically set in view. \nUse this block after NativeAdLoaded.")
    public void RegisterNativeRatingView (AndroidViewComponent ratingBar){
        // The component must be a RatingBar.
        RatingBar view = (RatingBar) ratingBar.getView();
        // getStarRating returns a Double, null when the ad carries no rating; the view then keeps
        // its rating.
        if (nativeAd.getStarRating() != null) view.setRating(nativeAd.getStarRating().floatValue());
        nativeAdView.setStarRatingView(view);
        ClickListener(view, "StarRatingView");
    }

    @SimpleFunction(description = "Set Arrangement component to register user clicks. \nUse this block after NativeAdLoaded.")
    public void RegisterNativeRootView(AndroidViewComponent viewGroup){
        // Only registers the arrangement as the click-confirming view. No asset is copied and no
        // AdClicked listener is attached.
        nativeAdView.setClickConfirmingView(viewGroup.getView());
    }

    @SimpleFunction(description = "Set Label component to register as StoreView. \nText value will automatically set in label. \nUse this block after NativeAdLoaded.")
    public void RegisterNativeStoreTextView(AndroidViewComponent label){
        TextView view = (TextView) label.getView();
        view.setText(nativeAd.getStore());
        nativeAdView.setStoreView(view);
        ClickListener(view, "StoreView");
    }

    @DesignerProperty(defaultValue = "False", editorType = "boolean")
    @SimpleProperty(description = "Set boolean value to set test mode.")
    public void TestMode(boolean test){
        this.testMode = test;
    }

    @SimpleProperty(description = "It's return boolean of test mode.")
    public boolean TestMode(){
        return testMode;
    }


    @SimpleFunction(description = "Check is video availabe or not in native ad")
    public boolean isNativeVideoAvailable(){
        // Returns true when the ad's media content includes video. It reads nativeAd, so it
        // applies only after AdLoaded.
        return nativeAd.getMediaContent().hasVideoContent();
    }

    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

}
