/*
 * Builds a Compose preview that stacks nine BluetoothChip entries, one per BluetoothState value,
 * in a single column. The static chipPreviews lambda wraps chipPreviewsContent and is created once
 * when the class loads, and getChipPreviews hands out that same instance through INSTANCE. Inside
 * the body, the column's layout node is opened and configured. It is then filled with the chips in
 * a fixed order and closed. Each chip gets a remembered no-op click handler, and the remembered
 * slots are read in the same order on every pass.
 */
package com.dornevik.speedhive.features.bluetooth;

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

import com.dornevik.speedhive.activities.screens.tr2.ui.BluetoothState;
import com.dornevik.speedhive.activities.screens.tr2.ui.Tr2ProductScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds the shared preview lambda; INSTANCE exists so callers can reach it through
 * getChipPreviews.
 */
public final class ComposableSingletons$BluetoothComponentsKt {
    public static final ComposableSingletons$BluetoothComponentsKt INSTANCE = new ComposableSingletons$BluetoothComponentsKt();

    /**
     * Built once at class load and keyed by the same number the trace start call below reports, so
     * every use of the preview shares one lambda object.
     */
    private static Function2 chipPreviews = ComposableLambdaKt.composableLambdaInstance(2102496543, false,
            (Function2) (composer, changed) -> chipPreviewsContent((Composer) composer, (Integer) changed));

    // Preview column showing a BluetoothChip for every BluetoothState, each with a no-op click handler
    private static final Unit chipPreviewsContent(Composer composer, int changed) {
        // Runs the body unless the changed bits show the inputs are unchanged and the composer
        // allows skipping; a skip jumps to the group's end and keeps the earlier output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Tracing runs only while a trace is being recorded, and the end call near the bottom
            // must pair with this start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2102496543, changed, -1,
                        "com.dornevik.speedhive.features.bluetooth.ComposableSingletons$BluetoothComponentsKt.lambda$2102496543.<anonymous> (BluetoothComponents.kt:87)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion_2;
            // The column stacks its children from the top and aligns them to the start edge.
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion_2.getStart(), composer, 0);
            // Captured before the node is entered so the key hash can be pushed onto the node in
            // the update step below.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion_2;
            Function0 constructor = nodeCompanion.getConstructor();
            // A node cannot be emitted without an applier, so a missing one is reported before
            // startReusableNode is reached.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On the first composition a new layout node is built from the constructor; on later
            // passes the existing node is reused instead.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Pushes the measure policy, composition locals, key hash and modifier onto the node.
            // set_impl applies a value only when the node is new or the value changed, and
            // init_impl applies only for a new node.
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl(updater, policy, nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(updater, currentCompositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Updater.init_impl_2(updater, hashCode, nodeCompanion.getSetCompositeKeyHash());
            Updater.reconcile_impl(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            Updater.set_impl(updater, modifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance instance = ColumnScopeInstance.INSTANCE;
            BluetoothState.Init init = BluetoothState.Init.INSTANCE;
            // Each rememberedValue call reads the next remembered slot, so all nine reads must
            // keep this order. The first pass finds the empty marker and stores a no-op lambda.
            // Later passes return that same instance, so the chip's click argument stays equal
            // between passes.
            Object initClick = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion_2;
            if (initClick == composerCompanion.getEmpty()) {
                initClick = (Function0) () -> Unit.INSTANCE;
                composer.updateRememberedValue(initClick);
            }
            Tr2ProductScreenKt.BluetoothChip(init, (Function0) initClick, composer, 48);
            BluetoothState.Connecting connecting = BluetoothState.Connecting.INSTANCE;
            Object connectingClick = composer.rememberedValue();
            if (connectingClick == composerCompanion.getEmpty()) {
                connectingClick = (Function0) () -> Unit.INSTANCE;
                composer.updateRememberedValue(connectingClick);
            }
            Tr2ProductScreenKt.BluetoothChip(connecting, (Function0) connectingClick, composer, 48);
            BluetoothState.Searching searching = BluetoothState.Searching.INSTANCE;
            Object searchingClick = composer.rememberedValue();
            if (searchingClick == composerCompanion.getEmpty()) {
                searchingClick = (Function0) () -> Unit.INSTANCE;
                composer.updateRememberedValue(searchingClick);
            }
            Tr2ProductScreenKt.BluetoothChip(searching, (Function0) searchingClick, composer, 48);
            BluetoothState.Connected connected = BluetoothState.Connected.INSTANCE;
            Object connectedClick = composer.rememberedValue();
            if (connectedClick == composerCompanion.getEmpty()) {
                connectedClick = (Function0) () -> Unit.INSTANCE;
                composer.updateRememberedValue(connectedClick);
            }
            Tr2ProductScreenKt.BluetoothChip(connected, (Function0) connectedClick, composer, 48);
            BluetoothState.Disabled disabled = BluetoothState.Disabled.INSTANCE;
            Object disabledClick = composer.rememberedValue();
            if (disabledClick == composerCompanion.getEmpty()) {
                disabledClick = (Function0) () -> Unit.INSTANCE;
                composer.updateRememberedValue(disabledClick);
            }
            Tr2ProductScreenKt.BluetoothChip(disabled, (Function0) disabledClick, composer, 48);
            // Unlike the other states, this one is created anew on every pass, with the string
            // "bluetooth".
            BluetoothState.MissingPermissions permissions = new BluetoothState.MissingPermissions("bluetooth");
            Object permissionsClick = composer.rememberedValue();
            if (permissionsClick == composerCompanion.getEmpty()) {
                permissionsClick = (Function0) () -> Unit.INSTANCE;
                composer.updateRememberedValue(permissionsClick);
            }
            Tr2ProductScreenKt.BluetoothChip(permissions, (Function0) permissionsClick, composer, 48);
            BluetoothState.LocationDisabled locationDisabled = BluetoothState.LocationDisabled.INSTANCE;
            Object locationDisabledClick = composer.rememberedValue();
            if (locationDisabledClick == composerCompanion.getEmpty()) {
                locationDisabledClick = (Function0) () -> Unit.INSTANCE;
                composer.updateRememberedValue(locationDisabledClick);
            }
            Tr2ProductScreenKt.BluetoothChip(locationDisabled, (Function0) locationDisabledClick, composer, 48);
            BluetoothState.PermissionsDisabledGeneric generic = BluetoothState.PermissionsDisabledGeneric.INSTANCE;
            Object genericClick = composer.rememberedValue();
            if (genericClick == composerCompanion.getEmpty()) {
                genericClick = (Function0) () -> Unit.INSTANCE;
                composer.updateRememberedValue(genericClick);
            }
            Tr2ProductScreenKt.BluetoothChip(generic, (Function0) genericClick, composer, 48);
            BluetoothState.Error error = BluetoothState.Error.INSTANCE;
            Object errorClick = composer.rememberedValue();
            if (errorClick == composerCompanion.getEmpty()) {
                errorClick = (Function0) () -> Unit.INSTANCE;
                composer.updateRememberedValue(errorClick);
            }
            Tr2ProductScreenKt.BluetoothChip(error, (Function0) errorClick, composer, 48);
            // Closes the column node opened by startReusableNode; the chips emitted above become
            // its children.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Reached when skipping, so none of the chips are recomposed on this pass.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the single lambda built at class load; every call gets the same instance.
     */
    public final Function2 getChipPreviews() {
        return chipPreviews;
    }
}
