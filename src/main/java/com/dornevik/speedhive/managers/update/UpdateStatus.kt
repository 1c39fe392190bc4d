/*
 * Lists the states an update can be in; Downloading carries a progress Int and Failed carries the
 * causing Throwable.
 */
package com.dornevik.speedhive.managers.update

sealed interface UpdateStatus {
    data object None : UpdateStatus
    data class Available(val updateInfo: UpdateInfo, val updateUiType: UpdateUiType) : UpdateStatus
    data object Downloaded : UpdateStatus
    data class Downloading(val progress: Int) : UpdateStatus
    data object Canceled : UpdateStatus
    data class Failed(val exception: Throwable) : UpdateStatus
}
