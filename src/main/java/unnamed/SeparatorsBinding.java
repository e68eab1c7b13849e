/*
 * A one-argument callback that, each time it is invoked, works out again from the resolver,
 * separator model and div context whether the wrap layout shows separators, and applies the
 * result.
 */
package unnamed;

import com.yandex.div.core.view2.divs.widgets.DivWrapLayout;

public final class SeparatorsBinding extends LambdaBase implements Callback1 {
    public final DivContext divContext;
    public final ContainerModel.SeparatorModel separator;
    public final DivWrapLayout layout;
    public final SeparatorsResolver resolver;

    public SeparatorsBinding(DivWrapLayout divWrapLayout, SeparatorsResolver separatorsResolver,
            ContainerModel.SeparatorModel separatorModel, DivContext divContext) {
        super(1);
        this.layout = divWrapLayout;
        this.resolver = separatorsResolver;
        this.separator = separatorModel;
        this.divContext = divContext;
    }

    @Override // unnamed.Callback1
    public final Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        this.layout.setShowSeparators(SeparatorsResolver.resolveShowSeparators(this.resolver,
                this.separator, this.divContext));
        return UnitResult.INSTANCE;
    }
}
