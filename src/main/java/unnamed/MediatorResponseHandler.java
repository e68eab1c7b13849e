/*
 * Handles a mediator lookup response. On success it picks an ad provider by name and shows that
 * provider's banner in the chat activity's ad container, destroying the other providers' views
 * first; error statuses are only reported to the listener. The activity keeps one view field per
 * provider, and a non-null field means that view is reused, not rebuilt. client.onComplete runs
 * after every status that returns normally.
 */
package unnamed;

import com.google.android.gms.ads.BaseAdView;
import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.MobileAds;

import net.pelritor.android.AdView;
import net.pelritor.android.connector.pack.GetMediatorPack;

import ru.seldaren.android.anonymouschat.ChatActivity;

public final class MediatorResponseHandler extends ResultHandler<GetMediatorPack.Request, GetMediatorPack.Response> {

  public final ChatMediatorListener listener;
  public final AdClient client;

  public MediatorResponseHandler(ChatMediatorListener listener, AdClient client) {
    this.listener = listener;
    this.client = client;
  }

  @Override
  public final void onResult(ResponseEnvelope responseEnvelope) {
    GetMediatorPack.Response response = (GetMediatorPack.Response) responseEnvelope.response;
    // Status 0 is success, 1 to 3 map to specific error statuses, and any other byte maps to
    // UNKNOWN_ERROR.
    switch (response.getStatus()) {
      case (byte) 0:
        GetMediatorPack.Mediator mediator = response.getMediator();
        String provider = mediator.getProvider();
        String extra = mediator.getExtra();
        ChatMediatorListener chatListener = this.listener;
        // A missing provider or extra clears all ads instead of choosing a provider.
        if (provider != null && extra != null) {
          // The getClass() call serves as a null check and throws NullPointerException if the
          // listener is null; profileSex is checked the same way below.
          chatListener.getClass();
          char c = 65535;
          // This is Java's string switch form: the hash picks a candidate and equals confirms it.
          // An unknown name or a hash collision leaves c at 65535, which falls to default and
          // destroys all ads.
          switch (provider.hashCode()) {
            case 1423343338:
              if (provider.equals("anon-pelritor")) {
                c = 0;
              }
              break;
            case 781086046:
              if (provider.equals("anon-yandexads")) {
                c = 1;
              }
              break;
            case 1562087868:
              if (provider.equals("anon-admob")) {
                c = 2;
              }
              break;
          }
          ChatActivity activity = chatListener.activity;
          switch (c) {
            case 0:
              AdView reelAdView = activity.reelAdView;
              // Only the first use builds a new view; later responses just call start on the
              // existing one, so a changed extra is not applied to it.
              if (reelAdView == null) {
                activity.destroyYandexBanner();
                activity.destroyGoogleAd();
                AdView adView = new AdView(activity);
                activity.reelAdView = adView;
                adView.setType(AdType.BANNER);
                // For this provider extra is the view's UID; the other two providers use it as the
                // ad unit ID.
                activity.reelAdView.setUid(extra);
                AdView adViewVar = activity.reelAdView;
                AdTarget target = new AdTarget();
                String profileSex = activity.profileSex;
                String searchSex = activity.searchSex;
                profileSex.getClass();
                // Targeting code derived from the profile and search settings.
                int genderCode = 3;
                if (!profileSex.equals("")) {
                  if (!profileSex.equals("")) {
                    genderCode = 1;
                  } else if (profileSex.equals(searchSex)) {
                    genderCode = 5;
                  }
                } else {
                  // When the outer test fails, genderCode is 4 if searchSex equals profileSex and
                  // 2 otherwise.
                  genderCode = profileSex.equals(searchSex) ? 4 : 2;
                }
                target.genderCode = genderCode;
                int userAge = activity.userAge;
                AgeRange ageRange = new AgeRange();
                // Only ages of exactly 18, 26, 36 or 46 set a flag bit (1, 2, 4 or 8); for
                // example, userAge 30 leaves flags at AgeRange's default.
                switch (userAge) {
                  case 18:
                    ageRange.flags = (byte) 1;
                    break;
                  case 26:
                    ageRange.flags = (byte) 2;
                    break;
                  case 36:
                    ageRange.flags = (byte) 4;
                    break;
                  case 46:
                    ageRange.flags = (byte) 8;
                    break;
                }
                target.ageRange = ageRange;
                target.context = AdConfig.get();
                adViewVar.setTarget(target);
                // Clearing the container first means only the newly chosen provider's view is
                // shown.
                activity.adContainer.removeAllViewsInLayout();
                activity.adContainer.addView(activity.reelAdView);
                AdView startedView = activity.reelAdView;
                // If type is missing or the UID is null or empty, IllegalArgumentException leaves
                // onResult and client.onComplete is skipped.
                if (startedView.type == null) {
                  throw new IllegalArgumentException("Type isn't specified");
                }
                String uid = startedView.uid;
                if (uid == null || uid.isEmpty()) {
                  throw new IllegalArgumentException("UID isn't specified");
                }
                startedView.start();
                break;
              } else {
                reelAdView.start();
                break;
              }
            case 1:
              // The banner is built once; later responses with this provider do nothing, unlike
              // the other providers, which start or resume their view.
              if (activity.yandexBannerView == null) {
                activity.destroyReelAd();
                activity.destroyGoogleAd();
                // The Yandex SDK is initialized before its BannerAdView is created.
                MobileAds.initialize(activity, new UriSourceResolver());
                activity.yandexBannerView = new BannerAdView(activity);
                activity.yandexBannerView.setAdUnitId(extra);
                activity.yandexBannerView.setAdSize(AdSize.flexibleSize(320, 50));
                activity.adContainer.removeAllViewsInLayout();
                activity.adContainer.addView(activity.yandexBannerView);
                BannerAdView bannerAdView = activity.yandexBannerView;
                String profileSex = activity.profileSex;
                int userAge = activity.userAge;
                AdRequest.Builder builder = new AdRequest.Builder();
                profileSex.getClass();
                // Gender is set to male or female on only two of the profileSex paths; the other
                // path sends the request without a gender.
                if (!profileSex.equals("")) {
                  if (profileSex.equals("")) {
                    builder.setGender("female");
                  }
                } else {
                  builder.setGender("male");
                }
                // Age is sent as a decimal string only when positive, so a zero or negative age is
                // left out.
                if (userAge > 0) {
                  builder.setAge(String.valueOf(userAge));
                }
                bannerAdView.loadAd(builder.build());
                break;
              } else {
                break;
              }
            case 2:
              BaseAdView googleAdView = activity.googleAdView;
              if (googleAdView == null) {
                activity.destroyReelAd();
                activity.destroyYandexBanner();
                com.google.android.gms.ads.MobileAds.initialize(activity, new AdMobInitListener());
                activity.googleAdView = new com.google.android.gms.ads.AdView(activity);
                // A boolean resource picks the size: FULL_BANNER when true, BANNER otherwise.
                activity.googleAdView.setAdSize(activity.getResources().getBoolean(2131034117)
                    ? com.google.android.gms.ads.AdSize.FULL_BANNER
                    : com.google.android.gms.ads.AdSize.BANNER);
                activity.googleAdView.setAdUnitId(extra);
                activity.adContainer.removeAllViewsInLayout();
                activity.adContainer.addView(activity.googleAdView);
                activity.googleAdView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                break;
              } else {
                // An existing view is resumed, not reloaded, and the new extra is ignored.
                googleAdView.resume();
                break;
              }
            default:
              activity.destroyAds();
              break;
          }
        } else {
          chatListener.activity.destroyAds();
          break;
        }
        break;
      case (byte) 1:
        // Error statuses leave the existing ad views as they are.
        this.listener.onError(MediatorListener.Status.ERROR);
        break;
      case (byte) 2:
        this.listener.onError(MediatorListener.Status.MEDIATOR_NOT_FOUND);
        break;
      case (byte) 3:
        this.listener.onError(MediatorListener.Status.PROVIDER_NOT_FOUND);
        break;
      default:
        this.listener.onError(MediatorListener.Status.UNKNOWN_ERROR);
        break;
    }
    this.client.onComplete();
  }
}
