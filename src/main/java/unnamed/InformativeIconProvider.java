/*
 * A Kotlin zero-argument function that always returns the shared
 * SheetComponentListInformativeIcon.Holder instance, so callers can supply it on demand.
 */
package unnamed;

import com.elrefen.web.bridge.SheetComponentListInformativeIcon;

import kotlin.jvm.functions.Function0;

public final class InformativeIconProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return SheetComponentListInformativeIcon.Holder.INSTANCE;
    }
}
