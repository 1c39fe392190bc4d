/*
 * Holds two composable lambdas for ResultStatus samples. One lays out a Column of ResultStatus
 * rows for the None, Active, Provisional and Official types, and the other shows a
 * SecondaryToolbarRow with fixed text and the Active type. Each lambda is built once in a static
 * field and returned by a getter named after its key. The Column body emits its layout node
 * directly, setting the node's properties before it composes the children.
 */
package com.dornevik.speedhive.ui.injectables;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$ResultStatusKt {
    public static final ComposableSingletons$ResultStatusKt INSTANCE = new ComposableSingletons$ResultStatusKt();

    private static Function2 statusColumnLambda = ComposableLambdaKt.composableLambdaInstance(623240460, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ComposableSingletons$ResultStatusKt.statusColumnContent((Composer) obj, ((Integer) obj2).intValue());
        }
    });

    private static Function2 toolbarRowLambda = ComposableLambdaKt.composableLambdaInstance(-2062159772, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ComposableSingletons$ResultStatusKt.toolbarRowContent((Composer) obj, ((Integer) obj2).intValue());
        }
    });

    // Column listing every result status type
    private static final Unit statusColumnContent(Composer composer, int i) {
        // When shouldExecute refuses, the whole Column, children included, is skipped and the node
        // stays as it was last composed.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(623240460, i, -1, "com.dornevik.speedhive.ui.injectables.ComposableSingletons$ResultStatusKt.lambda$623240460.<anonymous> (ResultStatus.kt:64)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion_2;
            // The measure policy stacks children from the top and aligns them to the start edge.
            MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion_2.getStart(), composer, 0);
            // The long composite key is folded to an int by Long.hashCode, which xors its high and
            // low halves; a key of 0x100000002 becomes 3.
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion_2;
            Function0 constructor = companion2.getConstructor();
            // A node can only be emitted through an applier, so a missing one goes to
            // invalidApplier before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode pairs with endNode below, and every ResultStatus call in between
            // becomes a child of this node.
            composer.startReusableNode();
            // While inserting, a fresh node is built from the constructor; on recomposition the
            // existing node at this position is reused instead.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            // These calls write the measure policy, composition locals, key hash and modifier into
            // the node. set writes a value only when it changed, while init writes the key hash
            // only when the node is new.
            Updater.set_impl(nodeComposer, measurePolicyColumnMeasurePolicy, companion2.getSetMeasurePolicy());
            Updater.set_impl(nodeComposer, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHash, companion2.getSetCompositeKeyHash());
            Updater.reconcile_impl(nodeComposer, companion2.getApplyOnDeactivatedNodeAssertion());
            Updater.set_impl(nodeComposer, modifier, companion2.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The four rows are composed in this order, so they appear top to bottom as None,
            // Active, Provisional, Official.
            ResultStatusKt.ResultStatus(ResultStatusType.None, composer, 6);
            ResultStatusKt.ResultStatus(ResultStatusType.Active, composer, 6);
            ResultStatusKt.ResultStatus(ResultStatusType.Provisional, composer, 6);
            ResultStatusKt.ResultStatus(ResultStatusType.Official, composer, 6);
            // Closes the node opened by startReusableNode; without it the composer would still be
            // inside this node for whatever follows.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit toolbarRowContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2062159772, i, -1, "com.dornevik.speedhive.ui.injectables.ComposableSingletons$ResultStatusKt.lambda$-2062159772.<anonymous> (ResultStatus.kt:77)");
            }
            // Passes the fixed text 12:12:12 together with the Active status.
            ResultStatusKt.SecondaryToolbarRow("12:12:12", ResultStatusType.Active, composer, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each getter returns the shared static instance rather than a fresh lambda.
     */
    public final Function2 getLambda$_2062159772$app_prodRelease() {
        return toolbarRowLambda;
    }

    public final Function2 getLambda$623240460$app_prodRelease() {
        return statusColumnLambda;
    }
}
