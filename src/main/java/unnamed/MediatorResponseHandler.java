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

  public final MediatorListener.Callback listener;
  public final AdClient callback;

  public MediatorResponseHandler(ChatMediatorListener listener, AdClient callback) {
    this.listener = listener;
    this.callback = callback;
  }

  @Override
  public final void onResult(ResponseEnvelope responseEnvelope) {
    GetMediatorPack.Response response = (GetMediatorPack.Response) responseEnvelope.response;
    switch (response.getStatus()) {
      case (byte) 0:
        GetMediatorPack.Mediator mediator = response.getMediator();
        String provider = mediator.getProvider();
        String extra = mediator.getExtra();
        ChatMediatorListener chatListener = (ChatMediatorListener) this.listener;
        if (provider != null && extra != null) {
          chatListener.getClass();
          char c = 65535;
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
          switch (c) {
            case 0:
              ChatActivity chatActivity = chatListener.activity;
              AdView reelAdView = chatActivity.reelAdView;
              if (reelAdView == null) {
                chatActivity.destroyYandexBanner();
                chatListener.activity.destroyGoogleAd();
                ChatActivity chatActivity2 = chatListener.activity;
                AdView adView = new AdView(chatActivity2);
                chatActivity2.reelAdView = adView;
                adView.setType(AdType.BANNER);
                chatActivity2.reelAdView.setUid(extra);
                AdView adViewVar = chatActivity2.reelAdView;
                AdTarget target = new AdTarget();
                String str = chatActivity2.profileSex;
                String str2 = chatActivity2.searchSex;
                str.getClass();
                // Targeting code derived from the profile and search settings.
                int genderCode = 3;
                if (!str.equals("")) {
                  if (!str.equals("")) {
                    genderCode = 1;
                  } else if (str.equals(str2)) {
                    genderCode = 5;
                  }
                } else {
                  genderCode = str.equals(str2) ? 4 : 2;
                }
                target.genderCode = genderCode;
                int userAge = chatActivity2.userAge;
                AgeRange ageRange = new AgeRange();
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
                chatActivity2.adContainer.removeAllViewsInLayout();
                chatActivity2.adContainer.addView(chatActivity2.reelAdView);
                AdView startedView = chatActivity2.reelAdView;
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
              ChatActivity chatActivity3 = chatListener.activity;
              if (chatActivity3.yandexBannerView == null) {
                chatActivity3.destroyReelAd();
                chatListener.activity.destroyGoogleAd();
                ChatActivity chatActivity4 = chatListener.activity;
                MobileAds.initialize(chatActivity4, new UriSourceResolver());
                chatActivity4.yandexBannerView = new BannerAdView(chatActivity4);
                chatActivity4.yandexBannerView.setAdUnitId(extra);
                chatActivity4.yandexBannerView.setAdSize(AdSize.flexibleSize(320, 50));
                chatActivity4.adContainer.removeAllViewsInLayout();
                chatActivity4.adContainer.addView(chatActivity4.yandexBannerView);
                BannerAdView bannerAdView = chatActivity4.yandexBannerView;
                String str3 = chatActivity4.profileSex;
                int userAge = chatActivity4.userAge;
                AdRequest.Builder builder = new AdRequest.Builder();
                str3.getClass();
                if (!str3.equals("")) {
                  if (str3.equals("")) {
                    builder.setGender("female");
                  }
                } else {
                  builder.setGender("male");
                }
                if (userAge > 0) {
                  builder.setAge(String.valueOf(userAge));
                }
                bannerAdView.loadAd(builder.build());
                break;
              } else {
                break;
              }
            case 2:
              ChatActivity chatActivity5 = chatListener.activity;
              BaseAdView googleAdView = chatActivity5.googleAdView;
              if (googleAdView == null) {
                chatActivity5.destroyReelAd();
                chatListener.activity.destroyYandexBanner();
                ChatActivity chatActivity6 = chatListener.activity;
                com.google.android.gms.ads.MobileAds.initialize(chatActivity6, new AdMobInitListener());
                chatActivity6.googleAdView = new com.google.android.gms.ads.AdView(chatActivity6);
                chatActivity6.googleAdView.setAdSize(chatActivity6.getResources().getBoolean(2131034117)
                    ? com.google.android.gms.ads.AdSize.FULL_BANNER
                    : com.google.android.gms.ads.AdSize.BANNER);
                chatActivity6.googleAdView.setAdUnitId(extra);
                chatActivity6.adContainer.removeAllViewsInLayout();
                chatActivity6.adContainer.addView(chatActivity6.googleAdView);
                chatActivity6.googleAdView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                break;
              } else {
                googleAdView.resume();
                break;
              }
            default:
              chatListener.activity.destroyAds();
              break;
          }
        } else {
          chatListener.activity.destroyAds();
          break;
        }
        break;
      case (byte) 1:
        ((ChatMediatorListener) this.listener).onError(MediatorListener.Status.ERROR);
        break;
      case (byte) 2:
        ((ChatMediatorListener) this.listener).onError(MediatorListener.Status.MEDIATOR_NOT_FOUND);
        break;
      case (byte) 3:
        ((ChatMediatorListener) this.listener).onError(MediatorListener.Status.PROVIDER_NOT_FOUND);
        break;
      default:
        ((ChatMediatorListener) this.listener).onError(MediatorListener.Status.UNKNOWN_ERROR);
        break;
    }
    this.callback.onComplete();
  }
}
