package com.dornevik.speedhive.ui.widgets

import androidx.annotation.DrawableRes
import com.dornevik.speedhive.R

/**
 * The icon drawn at the top of a [SpeedhiveDialogs.SpeedhiveDialog].
 */
enum class SpeedhiveDialogIcon(@DrawableRes val imageRes: Int) {
    Warning(R.drawable.ic_warning),
    Ok(R.drawable.ic_success),
    Rejected(R.drawable.ic_error_rejected),
    Info(R.drawable.ic_info_filled),
}
