/*
 * One-argument callback that, when invoked with any non-null argument, binds the stored view with
 * its binder and callback through ViewActions.bind and returns UnitResult.INSTANCE. The argument
 * itself is otherwise unused.
 */
package unnamed;

import android.view.View;

public final class ViewAttachAction extends LambdaBase implements Callback1 {
    public final View view;
    public final ViewBinder binder;
    public final BindCallback callback;

    @Override
    public final Object invoke(final Object noName_0) {
        NullChecks.checkParameter(noName_0, "$noName_0");
        ViewActions.bind(this.view, this.binder, this.callback);
        return UnitResult.INSTANCE;
    }

    public ViewAttachAction(final View view, final ViewBinder binder, final BindCallback callback) {
        super(1);
        this.view = view;
        this.binder = binder;
        this.callback = callback;
    }
}
