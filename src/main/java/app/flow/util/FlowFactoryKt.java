/*
 * Gathers static wrappers that pass their arguments unchanged to StateFlowFactory, StateFactory,
 * ProducedStateFactory, StateEqualityPolicies or DerivedStateFactory and hand back whatever those
 * return. No method keeps state or checks its input, so results on null or unusual arguments are
 * decided entirely by the target factory. The class is final and holds only static methods.
 */
package app.flow.util;

/**
 * Static entry points that forward to the state factories of this package.
 */
public final class FlowFactoryKt {

    public static final <T> ReadOnlyState<T> asSharedFlow(kotlin.jvm.functions.Function0<? extends T> function0) {
        return StateFlowFactory.asSharedFlow(function0);
    }

    /**
     * The returned object is a SnapshotStateList, built by StateFactory rather than
     * StateFlowFactory.
     */
    public static final <T> androidx.compose.runtime.snapshots.SnapshotStateList<T> createStateFlow() {
        return StateFactory.createStateFlow();
    }

    public static final <K, V> androidx.compose.runtime.snapshots.SnapshotStateMap<K, V> createMutableStateMap() {
        return StateFactory.createMutableStateMap();
    }

    /**
     * The policy is passed on as is; the three policy getters in this class supply the usual
     * choices for it.
     */
    public static final <T> MutableStateHolder<T> stateOf(T value, StateEqualityPolicy<T> stateEqualityPolicy) {
        return StateFactory.stateOf(value, stateEqualityPolicy);
    }

    /**
     * Raw-typed variant that hands the int mask and the trailing object through untouched;
     * StateFactory.stateOf$default decides what the mask means.
     */
    public static MutableStateHolder stateOf$default(Object obj, StateEqualityPolicy stateEqualityPolicy, int mask, Object obj2) {
        return StateFactory.stateOf$default(obj, stateEqualityPolicy, mask, obj2);
    }

    public static final <T> StateEqualityPolicy<T> structuralEqualityPolicy() {
        return StateEqualityPolicies.structuralEqualityPolicy();
    }

    /**
     * R only types the third function; this method is void, so that function's result never
     * reaches the caller from here.
     */
    public static final <R> void observeChanges(kotlin.jvm.functions.Function1<? super ReadOnlyState<?>, kotlin.Unit> function1, kotlin.jvm.functions.Function1<? super ReadOnlyState<?>, kotlin.Unit> function12, kotlin.jvm.functions.Function0<? extends R> function0) {
        StateFlowFactory.observeChanges(function1, function12, function0);
    }

    public static final <T> ReadOnlyState<T> rememberProducedState(T value, Object[] keys, kotlin.jvm.functions.Function2<? super StateScope<T>, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ? extends Object> function2, RenderContext renderContext, int flags) {
        return ProducedStateFactory.rememberProducedState(value, keys, function2, renderContext, flags);
    }

    public static final <T> StateEqualityPolicy<T> referentialEqualityPolicy() {
        return StateEqualityPolicies.referentialEqualityPolicy();
    }

    public static final <T> ReadOnlyState<T> createSavedState(T value, RenderContext renderContext, int flags) {
        return StateFactory.createSavedState(value, renderContext, flags);
    }

    /**
     * Unlike asSharedFlow, this returns a kotlinx Flow rather than a ReadOnlyState.
     */
    public static final <T> kotlinx.coroutines.flow.Flow<T> derivedStateOf(kotlin.jvm.functions.Function0<? extends T> function0) {
        return DerivedStateFactory.derivedStateOf(function0);
    }

    public static final <T> StateEqualityPolicy<T> neverEqualPolicy() {
        return StateEqualityPolicies.neverEqualPolicy();
    }
}
