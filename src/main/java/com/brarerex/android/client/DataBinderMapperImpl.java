/*
 * Maps this module's layout resources to their data-binding classes for the Android data binding
 * runtime. LAYOUT_IDS turns a layout resource id into a local index from 1 to 42. getDataBinder
 * switches on that index, checks the root view's tag against the expected string and constructs
 * the matching binding. getLayoutId goes from a root tag back to the layout id,
 * convertBrIdToString names bindable ids, and collectDependencies adds the base adapters mapper.
 * The two tables and the switch must stay in step, or a layout is ignored or rejected.
 */
package com.brarerex.android.client;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AccountFragmentBinding;
import app.databinding.AllowBlockItemBinding;
import app.databinding.AppItemBinding;
import app.databinding.AppNoticeBinding;
import app.databinding.ArrowCardItemBinding;
import app.databinding.AutoSettingsBinding;
import app.databinding.ConnectConfirmDialogBinding;
import app.databinding.ConnectHomeBinding;
import app.databinding.CountryItemBinding2;
import app.databinding.CountryItemBinding3;
import app.databinding.FilterItemBinding;
import app.databinding.GrantPermissionDialogBinding;
import app.databinding.HeaderContentBinding;
import app.databinding.HomeBinding;
import app.databinding.IpInfoBinding;
import app.databinding.ItemCheckBinding;
import app.databinding.ListBinding;
import app.databinding.LoginBinding;
import app.databinding.LoginOtpBinding;
import app.databinding.LogoMessageBinding;
import app.databinding.MainBinding;
import app.databinding.NavHostBinding;
import app.databinding.OpenSettingsDialogBinding;
import app.databinding.ProxyListBinding;
import app.databinding.ProxyListBinding2;
import app.databinding.ProxyListBinding3;
import app.databinding.ProxyListBinding4;
import app.databinding.ProxySearchBinding;
import app.databinding.ReconnectDialogBinding;
import app.databinding.SaveConfirmDialogBinding;
import app.databinding.SaveDialogBinding;
import app.databinding.SelectItemBinding;
import app.databinding.ServerItemBinding;
import app.databinding.ServerItemBinding2;
import app.databinding.SettingsBinding;
import app.databinding.SplitTunnelBinding;
import app.databinding.SwitchDialogBinding;
import app.databinding.SwitchNowDialogBinding;
import app.databinding.TabsBinding;
import app.databinding.TextCloseItemBinding;
import app.databinding.UpdateDialogBinding;
import app.databinding.WelcomeBinding;

import android.util.SparseArray;
import androidx.databinding.DataBindingComponent;
import java.util.HashMap;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the indexes used by the switch in getDataBinder.
   * SparseIntArray.get returns 0 for a missing key, so indexes start at 1 and 0 means the layout
   * is not handled here. The capacity of 42 matches the entry count.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(42);

  static {
    // Indexes run from 1 to 42 in the alphabetical order of the layout names. They only need to be
    // unique, positive and equal to the case labels in getDataBinder.
    LAYOUT_IDS.put(R.layout.activity_main, 1);
    LAYOUT_IDS.put(R.layout.dialog_confirm_save, 2);
    LAYOUT_IDS.put(R.layout.dialog_filter_select, 3);
    LAYOUT_IDS.put(R.layout.dialog_force_update, 4);
    LAYOUT_IDS.put(R.layout.dialog_install_update_permission, 5);
    LAYOUT_IDS.put(R.layout.dialog_notification_permission, 6);
    LAYOUT_IDS.put(R.layout.dialog_quick_connect, 7);
    LAYOUT_IDS.put(R.layout.dialog_reconnect_direct, 8);
    LAYOUT_IDS.put(R.layout.dialog_remove_favorite, 9);
    LAYOUT_IDS.put(R.layout.dialog_select_country, 10);
    LAYOUT_IDS.put(R.layout.dialog_session_expired, 11);
    LAYOUT_IDS.put(R.layout.dialog_switch_ip, 12);
    LAYOUT_IDS.put(R.layout.dialog_switch_ip_proxy_hub, 13);
    // Fragment layouts take 14 to 28. For example, fragment_login maps to 17, which getDataBinder
    // turns into a LoginBinding.
    LAYOUT_IDS.put(R.layout.fragment_connected, 14);
    LAYOUT_IDS.put(R.layout.fragment_container, 15);
    LAYOUT_IDS.put(R.layout.fragment_help_and_support, 16);
    LAYOUT_IDS.put(R.layout.fragment_login, 17);
    LAYOUT_IDS.put(R.layout.fragment_proxy, 18);
    LAYOUT_IDS.put(R.layout.fragment_proxy_24h_list, 19);
    LAYOUT_IDS.put(R.layout.fragment_proxy_favorite, 20);
    LAYOUT_IDS.put(R.layout.fragment_proxy_hub, 21);
    LAYOUT_IDS.put(R.layout.fragment_proxy_list, 22);
    LAYOUT_IDS.put(R.layout.fragment_proxy_settings, 23);
    LAYOUT_IDS.put(R.layout.fragment_settings, 24);
    LAYOUT_IDS.put(R.layout.fragment_splash, 25);
    LAYOUT_IDS.put(R.layout.fragment_split_tunnel, 26);
    LAYOUT_IDS.put(R.layout.fragment_two_fa, 27);
    LAYOUT_IDS.put(R.layout.fragment_welcome, 28);
    // Item and view layouts take 29 to 42. Of all the indexes, only 39 and 40 are also accepted by
    // the View[] overload of getDataBinder.
    LAYOUT_IDS.put(R.layout.item_24h_proxy, 29);
    LAYOUT_IDS.put(R.layout.item_common_string, 30);
    LAYOUT_IDS.put(R.layout.item_country, 31);
    LAYOUT_IDS.put(R.layout.item_filter, 32);
    LAYOUT_IDS.put(R.layout.item_filter_popup, 33);
    LAYOUT_IDS.put(R.layout.item_filter_view, 34);
    LAYOUT_IDS.put(R.layout.item_proxy, 35);
    LAYOUT_IDS.put(R.layout.item_split_tunnel_app, 36);
    LAYOUT_IDS.put(R.layout.layout_filter_popup, 37);
    LAYOUT_IDS.put(R.layout.layout_header, 38);
    LAYOUT_IDS.put(R.layout.view_icon_button, 39);
    LAYOUT_IDS.put(R.layout.view_settings_button, 40);
    LAYOUT_IDS.put(R.layout.view_split_mode_dropdown, 41);
    LAYOUT_IDS.put(R.layout.view_split_mode_selector, 42);
  }

  /**
   * Root tags of the layouts above, for DataBindingUtil.bind(view) when only the view is known.
   */
  private static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<String, Integer>(42);

  static {
    // Each key is the exact tag that the matching case in getDataBinder compares against. Each
    // value is the R.layout id used as a key in LAYOUT_IDS, so a tag read from an inflated root
    // leads back to that layout's binder.
    LAYOUT_TAGS.put("layout/activity_main_0", R.layout.activity_main);
    LAYOUT_TAGS.put("layout/dialog_confirm_save_0", R.layout.dialog_confirm_save);
    LAYOUT_TAGS.put("layout/dialog_filter_select_0", R.layout.dialog_filter_select);
    LAYOUT_TAGS.put("layout/dialog_force_update_0", R.layout.dialog_force_update);
    LAYOUT_TAGS.put("layout/dialog_install_update_permission_0", R.layout.dialog_install_update_permission);
    LAYOUT_TAGS.put("layout/dialog_notification_permission_0", R.layout.dialog_notification_permission);
    LAYOUT_TAGS.put("layout/dialog_quick_connect_0", R.layout.dialog_quick_connect);
    LAYOUT_TAGS.put("layout/dialog_reconnect_direct_0", R.layout.dialog_reconnect_direct);
    LAYOUT_TAGS.put("layout/dialog_remove_favorite_0", R.layout.dialog_remove_favorite);
    LAYOUT_TAGS.put("layout/dialog_select_country_0", R.layout.dialog_select_country);
    LAYOUT_TAGS.put("layout/dialog_session_expired_0", R.layout.dialog_session_expired);
    LAYOUT_TAGS.put("layout/dialog_switch_ip_0", R.layout.dialog_switch_ip);
    LAYOUT_TAGS.put("layout/dialog_switch_ip_proxy_hub_0", R.layout.dialog_switch_ip_proxy_hub);
    LAYOUT_TAGS.put("layout/fragment_connected_0", R.layout.fragment_connected);
    LAYOUT_TAGS.put("layout/fragment_container_0", R.layout.fragment_container);
    LAYOUT_TAGS.put("layout/fragment_help_and_support_0", R.layout.fragment_help_and_support);
    LAYOUT_TAGS.put("layout/fragment_login_0", R.layout.fragment_login);
    LAYOUT_TAGS.put("layout/fragment_proxy_0", R.layout.fragment_proxy);
    LAYOUT_TAGS.put("layout/fragment_proxy_24h_list_0", R.layout.fragment_proxy_24h_list);
    LAYOUT_TAGS.put("layout/fragment_proxy_favorite_0", R.layout.fragment_proxy_favorite);
    LAYOUT_TAGS.put("layout/fragment_proxy_hub_0", R.layout.fragment_proxy_hub);
    LAYOUT_TAGS.put("layout/fragment_proxy_list_0", R.layout.fragment_proxy_list);
    LAYOUT_TAGS.put("layout/fragment_proxy_settings_0", R.layout.fragment_proxy_settings);
    LAYOUT_TAGS.put("layout/fragment_settings_0", R.layout.fragment_settings);
    LAYOUT_TAGS.put("layout/fragment_splash_0", R.layout.fragment_splash);
    LAYOUT_TAGS.put("layout/fragment_split_tunnel_0", R.layout.fragment_split_tunnel);
    LAYOUT_TAGS.put("layout/fragment_two_fa_0", R.layout.fragment_two_fa);
    LAYOUT_TAGS.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
    LAYOUT_TAGS.put("layout/item_24h_proxy_0", R.layout.item_24h_proxy);
    LAYOUT_TAGS.put("layout/item_common_string_0", R.layout.item_common_string);
    LAYOUT_TAGS.put("layout/item_country_0", R.layout.item_country);
    LAYOUT_TAGS.put("layout/item_filter_0", R.layout.item_filter);
    LAYOUT_TAGS.put("layout/item_filter_popup_0", R.layout.item_filter_popup);
    LAYOUT_TAGS.put("layout/item_filter_view_0", R.layout.item_filter_view);
    LAYOUT_TAGS.put("layout/item_proxy_0", R.layout.item_proxy);
    LAYOUT_TAGS.put("layout/item_split_tunnel_app_0", R.layout.item_split_tunnel_app);
    LAYOUT_TAGS.put("layout/layout_filter_popup_0", R.layout.layout_filter_popup);
    LAYOUT_TAGS.put("layout/layout_header_0", R.layout.layout_header);
    LAYOUT_TAGS.put("layout/view_icon_button_0", R.layout.view_icon_button);
    LAYOUT_TAGS.put("layout/view_settings_button_0", R.layout.view_settings_button);
    LAYOUT_TAGS.put("layout/view_split_mode_dropdown_0", R.layout.view_split_mode_dropdown);
    LAYOUT_TAGS.put("layout/view_split_mode_selector_0", R.layout.view_split_mode_selector);
  }

  /**
   * Names of the BR ids, for error messages of the runtime.
   */
  private static final SparseArray<String> BR_KEYS = new SparseArray<String>(2);

  static {
    // Only these two ids have names; SparseArray.get returns null for any other id given to
    // convertBrIdToString.
    BR_KEYS.put(BR._all, "_all");
    BR_KEYS.put(BR.country, "country");
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag cannot name a layout, so it gets the same 0 as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_country_0" yields R.layout.item_country, while any string that is not
    // a key gives 0. The null check keeps a missing Integer from being unboxed into a
    // NullPointerException.
    Integer layoutId = LAYOUT_TAGS.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Returns null for ids other than _all and country.
    return BR_KEYS.get(localId);
  }

  @Override
  public final List collectDependencies() {
    // The list holds one mapper from the data binding library's base adapters package, so the
    // runtime looks up that module's bindings and ids as well as the ones here.
    ArrayList dependencies = new ArrayList(1);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dependencies;
  }

  /**
   * Returns the binding for a root view inflated from a layout in LAYOUT_IDS and null for any
   * other layout. It throws when the view's tag is missing or names a different layout.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the layout resource id to the local index. A 0 means the layout is not listed
    // here, and the method then returns null so the runtime can try its other mappers.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if (localizedLayoutId > 0) {
      // The root's tag names the layout that produced the view. Without it the view cannot be
      // matched to a binding, so a null tag throws before any binding is built.
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals on a string literal. A tag that is not a String, or
      // that names another layout, leads to an IllegalArgumentException naming the expected layout
      // and showing the tag received.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_main_0".equals(tag)) {
            // Example: inflating activity_main gives layoutId R.layout.activity_main, LAYOUT_IDS
            // yields 1, and a root tagged "layout/activity_main_0" produces a NavHostBinding
            // around that root.
            return new NavHostBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Cases 2 to 13 cover the dialog layouts; each binding is constructed from the single root
        // view.
        case  2: {
          if ("layout/dialog_confirm_save_0".equals(tag)) {
            return new SaveConfirmDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_save is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_filter_select_0".equals(tag)) {
            return new ProxyListBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_filter_select is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_force_update_0".equals(tag)) {
            return new UpdateDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_force_update is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_install_update_permission_0".equals(tag)) {
            return new OpenSettingsDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_install_update_permission is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_notification_permission_0".equals(tag)) {
            return new GrantPermissionDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_notification_permission is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/dialog_quick_connect_0".equals(tag)) {
            return new ConnectConfirmDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_quick_connect is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/dialog_reconnect_direct_0".equals(tag)) {
            return new ReconnectDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_reconnect_direct is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dialog_remove_favorite_0".equals(tag)) {
            return new SaveDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_remove_favorite is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dialog_select_country_0".equals(tag)) {
            return new ProxyListBinding2(view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_country is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dialog_session_expired_0".equals(tag)) {
            return new AppNoticeBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_session_expired is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_switch_ip_0".equals(tag)) {
            return new SwitchDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_switch_ip is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_switch_ip_proxy_hub_0".equals(tag)) {
            return new SwitchNowDialogBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_switch_ip_proxy_hub is invalid. Received: " + tag);
        }
        // From here to case 28 the fragment layouts follow, in the same order as their LAYOUT_IDS
        // entries.
        case  14: {
          if ("layout/fragment_connected_0".equals(tag)) {
            return new HomeBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_connected is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_container_0".equals(tag)) {
            return new MainBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_container is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_help_and_support_0".equals(tag)) {
            return new SettingsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_and_support is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_proxy_0".equals(tag)) {
            return new TabsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_proxy is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_proxy_24h_list_0".equals(tag)) {
            return new ProxyListBinding3(view);
          }
          throw new IllegalArgumentException("The tag for fragment_proxy_24h_list is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_proxy_favorite_0".equals(tag)) {
            return new ProxyListBinding4(view);
          }
          throw new IllegalArgumentException("The tag for fragment_proxy_favorite is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_proxy_hub_0".equals(tag)) {
            return new ConnectHomeBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_proxy_hub is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_proxy_list_0".equals(tag)) {
            return new ProxySearchBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_proxy_list is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_proxy_settings_0".equals(tag)) {
            return new AutoSettingsBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_proxy_settings is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new AccountFragmentBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new LogoMessageBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_split_tunnel_0".equals(tag)) {
            return new SplitTunnelBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_split_tunnel is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_two_fa_0".equals(tag)) {
            return new LoginOtpBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_two_fa is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            return new WelcomeBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        // Cases 29 to 38 cover the item and layout_ files, again each built from the single root
        // view.
        case  29: {
          if ("layout/item_24h_proxy_0".equals(tag)) {
            return new ServerItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_24h_proxy is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/item_common_string_0".equals(tag)) {
            return new SelectItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_common_string is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/item_country_0".equals(tag)) {
            return new CountryItemBinding2(view);
          }
          throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/item_filter_0".equals(tag)) {
            return new TextCloseItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/item_filter_popup_0".equals(tag)) {
            return new FilterItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_filter_popup is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/item_filter_view_0".equals(tag)) {
            return new HeaderContentBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_filter_view is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/item_proxy_0".equals(tag)) {
            return new ServerItemBinding2(view);
          }
          throw new IllegalArgumentException("The tag for item_proxy is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/item_split_tunnel_app_0".equals(tag)) {
            return new AppItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for item_split_tunnel_app is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/layout_filter_popup_0".equals(tag)) {
            return new ListBinding(view);
          }
          throw new IllegalArgumentException("The tag for layout_filter_popup is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/layout_header_0".equals(tag)) {
            return new IpInfoBinding(view);
          }
          throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
        }
        // These bindings are built from a View array, so the single root is wrapped in a
        // one-element array. The View[] overload passes its whole array to the same constructor.
        case  39: {
          if ("layout/view_icon_button_0".equals(tag)) {
            return new CountryItemBinding3(new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_icon_button is invalid. Received: " + tag);
        }
        // Same wrapping as case 39; these two cases are the only ones duplicated in the View[]
        // overload.
        case  40: {
          if ("layout/view_settings_button_0".equals(tag)) {
            return new ItemCheckBinding(new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_settings_button is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/view_split_mode_dropdown_0".equals(tag)) {
            return new AllowBlockItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for view_split_mode_dropdown is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/view_split_mode_selector_0".equals(tag)) {
            return new ArrowCardItemBinding(view);
          }
          // Last index. Any new layout needs an entry in both tables and a case after this one.
          throw new IllegalArgumentException("The tag for view_split_mode_selector is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is missing from LAYOUT_IDS, since each index from 1 to 42
    // has a case that either returns or throws.
    return null;
  }

  /**
   * Overload for layouts whose binding is built from an array of views. It mirrors the single-view
   * method but handles only indexes 39 and 40.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no root whose tag could be read, so it gives null before any lookup.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are handed to the binding
      // without checks.
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every other layout of this mapper falls through to null here, as its binding takes a
      // single view.
      switch(localizedLayoutId) {
        case  39: {
          if ("layout/view_icon_button_0".equals(tag)) {
            return new CountryItemBinding3(views);
          }
          throw new IllegalArgumentException("The tag for view_icon_button is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/view_settings_button_0".equals(tag)) {
            return new ItemCheckBinding(views);
          }
          throw new IllegalArgumentException("The tag for view_settings_button is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts missing from LAYOUT_IDS and for every index other than 39 and 40.
    return null;
  }
}
