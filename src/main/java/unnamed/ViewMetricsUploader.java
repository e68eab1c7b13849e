/*
 * Collects metrics about a view and stores them in the signal proto under construction.
 * uploadMetrics calls the reflected static method with the view, the display metrics and a config
 * flag, then wraps the returned string in ViewMetricsResult. It copies the first three longs into
 * a ViewMetricsProto, plus a fourth when the flag is on, and sets the built proto on the shared
 * signal builder.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

public final class ViewMetricsUploader extends ViewMetricsBase {
   public final View view;

   @Override
   public final void uploadMetrics() throws IllegalAccessException, InvocationTargetException {
      // With no view, the signal builder is left untouched.
      if(this.view != null) {
         ConfigFlag flag = ConfigFlags.VIEW_METRICS_FLAG;
         // The same flag is passed to the reflected method and also decides whether the fourth
         // value is copied.
         Boolean extended = AdsClientConfig.INSTANCE.flags.get(flag);
         DisplayMetrics displayMetrics = this.signalContext.context.getResources().getDisplayMetrics();
         // the reflected method returns the metrics of the view as a string
         String metricsString = (String)this.method.invoke(null, this.view, displayMetrics, extended);
         ViewMetricsResult metrics = new ViewMetricsResult(metricsString);
         MessageBuilder metricsBuilder = ViewMetricsProto.newBuilder();
         long first = metrics.first;
         // A builder that has already built a message copies its instance first, so setters never
         // alter a message handed out earlier; the check repeats before each setter.
         if(metricsBuilder.isBuilt) {
            metricsBuilder.copyOnWriteInternal();
            metricsBuilder.isBuilt = false;
         }
         ViewMetricsProto.setFirst((ViewMetricsProto)metricsBuilder.instance, first);
         long second = metrics.second;
         if(metricsBuilder.isBuilt) {
            metricsBuilder.copyOnWriteInternal();
            metricsBuilder.isBuilt = false;
         }
         ViewMetricsProto.setSecond((ViewMetricsProto)metricsBuilder.instance, second);
         long third = metrics.third;
         if(metricsBuilder.isBuilt) {
            metricsBuilder.copyOnWriteInternal();
            metricsBuilder.isBuilt = false;
         }
         ViewMetricsProto.setThird((ViewMetricsProto)metricsBuilder.instance, third);
         if(extended) {
            long fourth = metrics.fourth;
            if(metricsBuilder.isBuilt) {
               metricsBuilder.copyOnWriteInternal();
               metricsBuilder.isBuilt = false;
            }
            ViewMetricsProto.setFourth((ViewMetricsProto)metricsBuilder.instance, fourth);
         }
         MessageBuilder signalBuilder = this.builder;
         ViewMetricsProto viewMetrics = (ViewMetricsProto)metricsBuilder.build();
         if(signalBuilder.isBuilt) {
            signalBuilder.copyOnWriteInternal();
            signalBuilder.isBuilt = false;
         }
         SignalProto.setViewMetrics((SignalProto)signalBuilder.instance, viewMetrics);
      }

   }

   public ViewMetricsUploader(SignalContext signalContext, SignalProtoBuilder signalProtoBuilder, int signalIndex, View view) {
      super(signalContext, "",
              "", signalProtoBuilder, signalIndex, 57);
      this.view = view;
   }
}
