package app.search;

import kotlin.Lazy;
import kotlin.LazyKt;

/** One shared reporter, made on first use from {@link common.Defaults}. */
public final class SearchReporter {
    public static final Lazy<Object> instance = LazyKt.lazy(app.lambda.ValueSupplier.instance);
}
