/*
 * Backs a list of the user's registered products with a fixed header row, one row per product, and
 * a footer row of actions to register, buy or connect a transponder and open help. Products come
 * from the model stored in user preferences, read in the constructor and again in
 * reloadDataFromPersistentSettings. The list passed in maps each product type to a display name
 * and thumbnail identifier. getCount, getItemViewType and getItem share one position scheme: 0 is
 * the header, 1 to n are products and n+1 is the footer. Binding writes type, matchingModel and
 * expirationDate back onto the product objects, and row taps start activities for result on the
 * host.
 */
package com.dornevik.speedhive.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.SpeedhiveApplication;
import com.dornevik.speedhive.activities.ProductActivity;
import com.dornevik.speedhive.features.bluetooth.discovery.BluetoothDiscoveryActivity;
import com.dornevik.speedhive.features.bluetooth.tr2.product.Tr2ProductActivityRef;
import com.dornevik.speedhive.fragments.SelectTransponderTypeFragment;
import com.dornevik.speedhive.helpers.ActivityHelper;
import com.dornevik.speedhive.helpers.ExpirationDateHelper;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.eventresults.Sport;
import com.dornevik.speedhive.models.products.ChipDisplayDataModel;
import com.dornevik.speedhive.models.products.chips.AccountsProductsChipsModel;
import com.dornevik.speedhive.models.products.chips.ChipModel;
import com.dornevik.speedhive.models.products.chips.ChipProductsModel;
import com.dornevik.speedhive.models.products.chips.ChipSubscription;
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2TransponderChipType;
import com.dornevik.speedhive.utils.BuildConfiguration;
import com.dornevik.speedhive.utils.RequestCode;
import com.dornevik.speedhive.utils.StringUtils;

import java.util.ArrayList;

import org.parceler.Parcels;

public class ChipsListAdapter extends BaseAdapter {

    /**
     * Row type values must stay within 0 to getViewTypeCount() - 1 because ListView uses them to
     * index its recycle bins.
     */
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_SECTION_HEADER = 1;
    private final static int TYPE_SECTION_FOOTER = 2;

    /**
     * getCount and getItemViewType read products from this without a null check, so the model
     * itself must be non-null whenever the list is drawn.
     */
    private AccountsProductsChipsModel mData;

    private LayoutInflater mInflater;
    private Activity mActivity;

    /**
     * Lookup table for getChipDisplayDataModel; it may be null, in which case no row gets a
     * display name or thumbnail.
     */
    private ArrayList<ChipDisplayDataModel> mChipDisplayDataModelArrayList;

    public ChipsListAdapter(Activity activity, ArrayList<ChipDisplayDataModel> data) {
        mData = UserPreferencesHelper.getAccountsProductsChipsModel(activity);
        mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
        mChipDisplayDataModelArrayList = data;
    }

    /**
     * Only swaps the stored model. Nothing is notified here, so rows show the new products only
     * once the caller notifies the list or it re-queries the adapter.
     */
    public void reloadDataFromPersistentSettings() {
        mData = UserPreferencesHelper.getAccountsProductsChipsModel(mActivity);
    }

    @Override
    public int getCount() {
        // The header and footer are always counted: 3 products give 5 rows, and a null or empty
        // list gives 2.
        return (mData.products != null && mData.products.size() > 0) ? mData.products.size() + 2 : 2;
    }

    @Override
    public ChipProductsModel getItem(int position) {
        // The header and footer rows have no product, so this returns null for them and for any
        // position outside the product range.
        if(position == 0) {
            // Cover the header view at 0
            return null;
        } else if( mData.products != null && position == mData.products.size() + 1) {
            // Cover the footer view at position count (size+1)
            return null;
        }  else if( mData.products != null && position <= mData.products.size() && position > 0 ) {
            // Positions are shifted by the header row: position 1 maps to products[0], and with 3
            // products position 3 maps to products[2].
            return mData.products.get(position - 1);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the three row types defined above.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With products null or an empty list, position 1 is the footer.
        if (position == 0) {
            return TYPE_SECTION_HEADER;
        } else if(position == (mData.products != null ? mData.products.size() : 0) + 1) {
            return TYPE_SECTION_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        int type = getItemViewType(position);
        ViewHolder holder;

        // Header and footer are inflated fresh on each call and ignore convertView; only product
        // rows reuse a recycled view.
        switch (type) {
            case TYPE_SECTION_FOOTER:

                view = mInflater.inflate(R.layout.profile_register_tx_button, parent, false);

                Button button = (Button) view.findViewById(R.id.button);
                button.setText(mActivity.getString(R.string.register_transponder));
                // Logs the click in both analytics formats, then shows the transponder-type
                // picker. The cast requires the host to be an AppCompatActivity.
                button.setOnClickListener((b) -> {
                    AnalyticsManager.getInstance().trackEvent("Products", "Click Register Transponder", getAnalyticsSportLabel());
                    Bundle bundle = new Bundle();
                    bundle.putString("selected_sports", getAnalyticsSportLabel());
                    bundle.putString("screen_name", "My Profile Screen");
                    AnalyticsManager.getInstance().trackEvent("register_transponder", bundle);
                    AppCompatActivity activity = (AppCompatActivity) mActivity;
                    if(activity != null) {
                        FragmentManager fm = activity.getSupportFragmentManager();
                        if(fm != null) {
                            SelectTransponderTypeFragment.Companion.newInstance().show(fm, "selectTransponderTypeFragment");
                        }
                    }
                });

                // The buy, connect and help buttons are optional: when the inflated layout lacks
                // one, findViewById returns null and that action is skipped.
                Button buyTransponder = (Button) view.findViewById(R.id.buyTransponder);
                if(buyTransponder != null){
                    buyTransponder.setOnClickListener((b) -> {
                        if(mActivity != null) {
                            buyTransponder();
                        }
                    });
                }

                Button connectBluetoothDevice = (Button) view.findViewById(R.id.connectBluetoothDevice);
                if(connectBluetoothDevice != null){
                    connectBluetoothDevice.setOnClickListener((b) -> {
                        if(mActivity != null) {

                            AnalyticsManager.getInstance().trackEvent("App Navigation", "Click Connect DORNEVIK BT Device", "");

                            Bundle bundle = new Bundle();
                            bundle.putString("selected_sports", getAnalyticsSportLabel());
                            AnalyticsManager.getInstance().trackEvent("connect_bluetooth_device", bundle);

                            Intent intent = BluetoothDiscoveryActivity.Companion.newIntent(mActivity);
                            // The result comes back to the host's onActivityResult under the
                            // BLUETOOTH_DISCOVERY ordinal.
                            mActivity.startActivityForResult(intent, RequestCode.BLUETOOTH_DISCOVERY.ordinal());                        }
                    });
                }

                Button helpButton = (Button) view.findViewById(R.id.helpButton);
                if(helpButton != null) {
                    helpButton.setOnClickListener((b) -> {
                        if (mActivity != null) {
                            // Logs the help click in both analytics formats, then opens the
                            // product help page in a browser.
                            AnalyticsManager.getInstance().trackEvent("Information", "Click Help", "TR2 Registration");
                            Bundle params = new Bundle();
                            params.putString("help_btn", "help_btn");
                            AnalyticsManager.getInstance().trackEvent("selected_content", params);
                            ActivityHelper.openBrowser(mActivity, "https://help.example/s/product-tr-2#getstarted");
                        }
                    });
                }
                break;
            case TYPE_SECTION_HEADER:
                view = mInflater.inflate(R.layout.default_list_section, parent, false);
                TextView headerTitleTextView = (TextView)view.findViewById(R.id.title_text);
                headerTitleTextView.setText(mActivity.getString(R.string.chips_list_title));
                break;

            case TYPE_ITEM:
                
                // A new holder is made on every call; for a recycled view it is replaced by the
                // holder tagged on that view. Keeping that tagged holder preserves
                // defaultSubscriptionColors from its first bind, before any accent colour was
                // applied.
                holder = new ViewHolder();

                // ListView recycles by view type, so a non-null convertView here comes from an
                // earlier product row and already carries a ViewHolder tag.
                if (convertView == null) {
                    view = mInflater.inflate(R.layout.chips_list_item, parent, false);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }

                // Product overview image.
                holder.chipIcon = (ImageView) view.findViewById(R.id.chip_icon);

                // Product type name.
                holder.chipType = (TextView) view.findViewById(R.id.chip_type);

                // Product code and custom name.
                holder.chipName = (TextView) view.findViewById(R.id.chip_name);

                // Product subscription label.
                holder.chipSubscription = (TextView) view.findViewById(R.id.chip_subscription);

                // Transponder Renew label.
                holder.chipRenewLabel = (TextView) view.findViewById(R.id.chip_renew);

                holder.warningBackground = view.findViewById(R.id.warningBackground);

                holder.warningMessage = (TextView) view.findViewById(R.id.warningMessage);

                holder.warningIcon = (ImageView) view.findViewById(R.id.warningIcon);

                // Null only when the position falls outside the product range, in which case the
                // row is returned with nothing bound.
                final ChipProductsModel item = getItem(position);

                if (item != null) {

                    if (item.subscription != null) {
                        // An X2LINK subscription overwrites the product's type on the shared model
                        // object, so the display lookup and the TR2 check below, and any later
                        // bind, see the replaced type.
                        if (item.subscription.type != null && item.subscription.type == ChipSubscription.SpeedhiveSubscriptionType.X2LINK) {
                            item.type = "x2_link_subscription";
                        }
                    }

                    holder.chipType.setText(item.type);

                    // We first set the default image while loading starts.
                    Glide.with(mActivity).clear(holder.chipIcon);
                    // Clearing cancels any pending image load for a recycled ImageView, so an
                    // older row's thumbnail can't land here; the default thumbnail shows until a
                    // new load finishes.
                    holder.chipIcon.setImageResource(R.drawable.tx_default_thumb);

                    // Retrieve the matching chip display data model by item type.
                    final ChipDisplayDataModel chipDisplayDataModel = getChipDisplayDataModel(item.type);

                    if (chipDisplayDataModel != null) {

                        // Stored on the item, which is later passed to the product screens when
                        // the row is tapped.
                        item.matchingModel = chipDisplayDataModel;

                        holder.chipType.setText(chipDisplayDataModel.chipDisplayName);

                        if (chipDisplayDataModel.chipImgIdentifier != null && !chipDisplayDataModel.chipImgIdentifier.isEmpty()) {
                            // The thumbnail address is built from the identifier; debug builds use
                            // a test host instead.
                            String url = "https://app.example/appsupport/productimages/thumbnails/" + chipDisplayDataModel.chipImgIdentifier;

                            if(BuildConfiguration.DEBUG){
                                url = "https://test-app.example/appsupport/productimages/thumbnails/" + chipDisplayDataModel.chipImgIdentifier;
                            }

                            // The placeholder keeps the default thumbnail visible while the image
                            // loads and if it can't be loaded.
                            Glide.with(mActivity).load(url).apply(new RequestOptions().placeholder(R.drawable.tx_default_thumb)).into(holder.chipIcon);

                        }
                    }

                    if (holder.chipName != null) {
                        final ChipModel chip = item.chip;
                        // The product code is always shown, followed by the custom name when one
                        // is set: code ABC1 with custom name Red gives "ABC1 • Red". chip must be
                        // non-null here.
                        String chipName = chip.code;
                        if (chip.customName != null && !chip.customName.isEmpty()) {
                            chipName += " \u2022 " + item.chip.customName;
                        }
                        holder.chipName.setText(chipName);
                    }

                    // Always reset the message and label in case previous values are remaining
                    holder.chipSubscription.setText("");
                    // Captured once per holder, while the label still has its layout colours.
                    // Restoring them on every bind stops a recycled row from keeping the accent
                    // colour of an expiring product.
                    if (holder.defaultSubscriptionColors == null) {
                        holder.defaultSubscriptionColors = holder.chipSubscription.getTextColors();
                    }
                    holder.chipSubscription.setTextColor(holder.defaultSubscriptionColors);
                    holder.chipRenewLabel.setVisibility(View.GONE);

                    if (item.subscription != null && item.subscription.expires != null) {
                        // The computed expiration is also stored on the item, so the product
                        // screens can use it after a tap.
                        ExpirationDateHelper.ExpirationDate expirationDate = ExpirationDateHelper.getSubscriptionExpirationDateString(item.subscription.expires, mActivity.getResources());
                        item.expirationDate = expirationDate;
                        holder.chipSubscription.setText(expirationDate.message);

                        // Highlighted when fewer than 30 days remain, when hoursLeft is positive,
                        // or when the subscription has ended. For example, 10 days left turns the
                        // label accent and shows renew, while 45 days leaves the defaults.
                        if ( (expirationDate.daysLeft > 0 && expirationDate.daysLeft < 30) || expirationDate.hoursLeft > 0 || expirationDate.ended) {
                            holder.chipSubscription.setTextColor(ContextCompat.getColor(mActivity, R.color.app_accent));

                            // Transponder renew label show
                            holder.chipRenewLabel.setVisibility(View.VISIBLE);
                        }
                    }

                    // Set again on each bind so a recycled view opens the product now shown, not
                    // the one it displayed before.
                    view.setOnClickListener((b) -> {
                        if (chipDisplayDataModel != null) {
                            AnalyticsManager.getInstance().trackEvent("Products", "Click My Products List Item", chipDisplayDataModel.chipDisplayName);
                        } else {
                            AnalyticsManager.getInstance().trackEvent("Products", "Click My Products List Item", "");
                        }
                        // TR2 transponders open Tr2ProductActivityRef with a Parcels-wrapped item.
                        // Others open ProductActivity. Distinct request codes let the host tell
                        // the results apart.
                        if (isTR2Transponder(item)) {
                            // TR2 products go to their own screen with the item wrapped by
                            // Parcels; others go to the generic product screen. Distinct request
                            // codes let the host tell the results apart.
                            mActivity.startActivityForResult(Tr2ProductActivityRef.Companion.newIntent(mActivity, Parcels.wrap(item)), RequestCode.TR2_PRODUCT.ordinal());
                        } else {
                            Intent intent = ProductActivity.Companion.newIntent(mActivity, item);
                            mActivity.startActivityForResult(intent, RequestCode.PRODUCT.ordinal());
                        }
                    });

                    // All warning views start hidden so a recycled row doesn't keep a previous
                    // product's warning.
                    holder.warningBackground.setVisibility(View.GONE);
                    holder.warningIcon.setVisibility(View.GONE);
                    holder.warningMessage.setVisibility(View.GONE);

                    if (isTR2Transponder(item) && item.subscription != null) {

                        boolean needSubscriptionSync = item.subscription.subscriptionNeedsToBeSynced();
                        boolean updateAvailable = item.firmwareUpdateStatus == ChipProductsModel.SpeedhiveFirmwareUpdateStatus.UPDATE_AVAILABLE;

                        if (needSubscriptionSync || updateAvailable) {
                            holder.warningBackground.setVisibility(View.VISIBLE);
                            holder.warningIcon.setVisibility(View.VISIBLE);
                            holder.warningMessage.setVisibility(View.VISIBLE);
                        }

                        // When both apply, the subscription-sync message and warning icon win over
                        // the firmware-update notice.
                        if (needSubscriptionSync) {
                            holder.warningMessage.setText(R.string.please_update_your_subscription);
                            holder.warningIcon.setImageResource(R.drawable.ic_warning_black);
                        } else if (updateAvailable) {
                            holder.warningMessage.setText(R.string.update_available_for_your_transponder);
                            holder.warningIcon.setImageResource(R.drawable.ic_info_filled);
                        }
                    }
                }
                break;
        }
        return view;
    }

    /**
     * A null or empty type is never TR2. Any other type is checked against the known TR2 chip
     * types.
     */
    private boolean isTR2Transponder(ChipProductsModel item) {
        String itemType = item.type;
        if (!StringUtils.isEmpty(itemType)) {
            return TR2TransponderChipType.Companion.containsChipType(itemType);
        }

        return false;
    }

    /**
     * Picks a shop page from the sport stored in preferences: stock car shares the car racing
     * page, and any other sport gets the general shop page. It opens the page with ACTION_VIEW and
     * then logs the click in both analytics formats.
     */
    public void buyTransponder() {

        if(mActivity==null){
            return;
        }

        String webURL;
        Sport sport = Sport.fromApiName(UserPreferencesHelper.getSport(mActivity));
        switch(sport){
            case MOTOCROSS:
                webURL = "https://shop.example/mx/x2-transponder-mx.html?utm_source=app&utm_medium=buttons&utm_campaign=Tx%20promotion";
                break;
            case KARTING:
                webURL = "https://shop.example/karting/x2-transponder-kart.html?utm_source=app&utm_medium=buttons&utm_campaign=Tx%20promotion";
                break;
            case CAR_RACING:
            case STOCK_CAR:
                webURL = "https://shop.example/car.html?utm_source=app&utm_medium=buttons&utm_campaign=Tx%20promotion";
                break;
            case RC_CAR:
                webURL = "https://shop.example/rc.html?utm_source=app&utm_medium=buttons&utm_campaign=Tx%20promotion";
                break;
            case MOTORCYCLE:
                webURL = "https://shop.example/motorbike/x2-transponder-bike.html?utm_source=app&utm_medium=buttons&utm_campaign=Tx%20promotion";
                break;
            default:
                webURL = "https://shop.example?utm_source=app&utm_medium=buttons&utm_campaign=Tx%20promotion";  

        }
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webURL)));

        AnalyticsManager.getInstance().trackEvent("Products", "Click Buy Transponder", getAnalyticsSportLabel());

        Bundle bundle = new Bundle();
        bundle.putString("selected_sports", getAnalyticsSportLabel());
        bundle.putString("screen_name", "My Profile Screen");
        AnalyticsManager.getInstance().trackEvent("buy_transponder", bundle);
    }

    /**
     * Any exception while resolving the sport is swallowed and gives an empty label, so the
     * analytics calls that use it never fail here.
     */
    private String getAnalyticsSportLabel() {
        try {
            return Sport.fromApiName(UserPreferencesHelper.getSport(SpeedhiveApplication.getAppContext())).getLabel();
        } catch (Exception ignored) {}
        return "";
    }

    /**
     * Linear scan where the first entry whose chipType matches without regard to case wins. A null
     * list or no match gives null, and every entry needs a non-null chipType for the comparison.
     */
    public ChipDisplayDataModel getChipDisplayDataModel(String type) {

        if (mChipDisplayDataModelArrayList == null) {
            return null;
        }

        for (ChipDisplayDataModel chipDisplayDataModel : mChipDisplayDataModelArrayList) {
            if (chipDisplayDataModel.chipType.equalsIgnoreCase(type)) {
                return chipDisplayDataModel;
            }
        }

        return null;
    }

    /**
     * Caches one product row's views. defaultSubscriptionColors is kept for the life of the holder
     * so later binds can restore the label's original colours.
     */
    private static class ViewHolder {

        ImageView chipIcon;
        TextView chipType;
        TextView chipName;
        TextView chipSubscription;
        TextView chipRenewLabel;
        ColorStateList defaultSubscriptionColors;
        View warningBackground;
        TextView warningMessage;
        ImageView warningIcon;
    }
}
