/*
 * Builds the discovery screen as a composable body that a constraint layout can call. Each run
 * resets the scope and splits the area at a bottom guideline into a content column above and a
 * connect button below. The column's contents come from the screen state. After composition, a
 * side effect snapshots the scope's constraints: the first snapshot fills both the start and end
 * states, and later snapshots are sent to the channel.
 */
package com.dornevik.speedhive.activities.screens.discovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.shared.GenericListError
import com.dornevik.speedhive.ui.widgets.SpBtnLE
import com.dornevik.speedhive.utils.doNothingHere
import kotlinx.coroutines.channels.Channel

internal class DiscoveryConstraintLayoutContent(
	private val contentTracker: MutableState<Unit>,
	private val compositionSource: Ref<CompositionSource>,
	private val scope: ConstraintLayoutScope,
	private val channel: Channel<RawConstraintSet>,
	private val start: MutableState<RawConstraintSet?>,
	private val end: MutableState<RawConstraintSet?>,
	private val onConnectToRacelinkClick: () -> Unit,
	private val screenState: ScreenState<List<DiscoveredUiElement>>,
	private val onDeviceClick: (ConnectableDeviceUiDto) -> Unit,
	private val footerContent: @Composable LazyItemScope.() -> Unit,
) : Function2<Composer, Int, Unit> {
	override fun invoke(
		composer: Composer,
		changed: Int,
	) {
		// The cast lets this plain invoke call the composable lambda, passing the composer and
		// change flags through unchanged.
		@Suppress("UNCHECKED_CAST")
		(content as (Composer, Int) -> Unit).invoke(composer, changed)
	}

	// The composable body, run through its compiled (Composer, Int) form.
	private val content: @Composable () -> Unit = {
		contentTracker.value = Unit
		if (compositionSource.value == CompositionSource.Unknown) {
			// Only an Unknown source is overwritten, so a source that is already set keeps its
			// value.
			compositionSource.value = CompositionSource.Content
		}
		scope.reset()
		val refs = scope.createRefs()
		val contentReference = refs.component1()
		val buttonReference = refs.component2()
		val guideline = scope.createGuidelineFromBottom(0.16f)

		Column(
			modifier =
				with(scope) {
					Modifier.constrainAs(contentReference) {
						start.linkTo(anchor = parent.start)
						top.linkTo(anchor = parent.top)
						end.linkTo(anchor = parent.end)
						bottom.linkTo(anchor = guideline)
						// fillToConstraints sizes the column to the span between its links: the
						// full parent width, and from the parent top down to the guideline.
						width = Dimension.Companion.fillToConstraints
						height = Dimension.Companion.fillToConstraints
					}
				},
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			// Binding the property to a local lets the branches smart-cast it, for example to read
			// value and error.
			when (val state = screenState) {
				is ScreenState.Empty,
				is ScreenState.None,
				-> {
					GenericListError(
						modifier = Modifier.fillMaxSize(),
						textRes = R.string.no_results,
					)
				}

				is ScreenState.Success -> {
					LazyColumn {
						item {
							DiscoveryListHeader()
						}
						// Only ConnectableDeviceUiDto elements become rows and other elements are
						// skipped, so an empty list still shows the header and the footer.
						state.value.forEach { element ->
							if (element is ConnectableDeviceUiDto) {
								// Keying rows by MAC keeps each row's identity across list
								// changes, which animateItem relies on; LazyColumn rejects
								// duplicate keys, so two devices with the same MAC would fail.
								item(key = element.backingField.mac) {
									DeviceItem(
										modifier = Modifier.animateItem(),
										device = element,
										onDeviceClick = onDeviceClick,
									)
								}
							} else {
								doNothingHere()
							}
						}
						item {
							footerContent()
						}
					}
				}

				is ScreenState.Error -> {
					// Bluetooth errors supply their own text and icon, offline errors use fixed
					// resources, and any other error falls back to a retry message.
					when (val error = state.error) {
						is BluetoothError -> {
							GenericListError(
								modifier = Modifier.fillMaxSize(),
								textRes = error.textRes,
								iconRes = error.iconRes,
							)
						}

						is InternetOfflineError -> {
							GenericListError(
								modifier = Modifier.fillMaxSize(),
								textRes = R.string.connection_error_text,
								iconRes = R.drawable.icon_no_connection,
							)
						}

						else -> {
							GenericListError(
								modifier = Modifier.fillMaxSize(),
								textRes = R.string.error_retry,
							)
						}
					}
				}

				else -> {
					// Any other state leaves the column empty, while the button below is still
					// drawn.
					doNothingHere()
				}
			}
		}
		val modifier = with(scope) { Modifier.constrainAs(buttonReference, createDiscoveryButtonConstraints(guideline)) }
		SpBtnLE(
			modifier = modifier.padding(WindowInsets.navigationBars.asPaddingValues()),
			text = stringResource(R.string.connect_to_racelink),
			onClick = onConnectToRacelinkClick,
		)
		val scope = this.scope
		val channel = this.channel
		// The first pass stores the constraint set; later passes send it to the channel.
		SideEffect {
			val currentSet = RawConstraintSet(scope.containerObject.clone())
			if (start.value != null && end.value != null) {
				// trySend does not suspend; if the channel cannot take the set right now, the
				// returned failure is ignored and the set is dropped.
				channel.trySend(currentSet)
			} else {
				start.value = currentSet
				// After the first pass both states hold the same set, and this body never
				// reassigns them, because from then on both are non-null.
				end.value = start.value
			}
		}
	}
}
