/*
 * Exposes the settings screen's rows to its host. These are the account and user-info rows with
 * their background and divider views, the agreement and privacy labels, the cache row with its
 * size label, language, and separate sign-in and sign-out labels. All twelve fields are fetched by
 * id once in the constructor. The class has no bind step, so the host sets texts, visibility and
 * click handlers.
 */
package np;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.prirovio.playlet.R;

/** Binding of activity_setting.xml: account entries, agreements, cache, language, sign-out and account deletion. */
public class ActivitySettingBinding extends BaseBinding {
  /**
   * Typed as plain View, so only View methods such as visibility and click listeners are available
   * without a cast.
   */
  @NonNull public final View accountBgView;
  @NonNull public final TextView accountTextView;
  @NonNull public final View userInfoBgView;
  @NonNull public final View userInfoDividerView;
  @NonNull public final TextView userInfoTextView;
  @NonNull public final TextView userAgreementTextView;
  @NonNull public final TextView privacyPolicyTextView;
  @NonNull public final TextView clearCacheTextView;
  /**
   * A label of its own, apart from clearCacheTextView, so its text can change independently of the
   * row title.
   */
  @NonNull public final TextView clearCacheSizeTextView;
  @NonNull public final TextView languageTextView;
  /**
   * Both sign-in and sign-out labels are looked up; nothing here decides which one is visible.
   */
  @NonNull public final TextView logInTextView;
  @NonNull public final TextView logOutTextView;

  public ActivitySettingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root);
    accountBgView = root.findViewById(R.id.account_bg_view);
    accountTextView = root.findViewById(R.id.account_text_view);
    userInfoBgView = root.findViewById(R.id.user_info_bg_view);
    userInfoDividerView = root.findViewById(R.id.user_info_divider_view);
    userInfoTextView = root.findViewById(R.id.user_info_text_view);
    userAgreementTextView = root.findViewById(R.id.user_agreement_text_view);
    privacyPolicyTextView = root.findViewById(R.id.privacy_policy_text_view);
    clearCacheTextView = root.findViewById(R.id.clear_cache_text_view);
    clearCacheSizeTextView = root.findViewById(R.id.clear_cache_size_text_view);
    languageTextView = root.findViewById(R.id.language_text_view);
    logInTextView = root.findViewById(R.id.log_in_text_view);
    logOutTextView = root.findViewById(R.id.log_out_text_view);
  }
}
