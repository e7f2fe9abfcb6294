/*
 * Stand-in for Google Play services' ErrorDialogFragment: a plain dialog fragment.
 */
package com.google.android.gms.common;

import android.app.DialogFragment;

public class ErrorDialogFragment extends DialogFragment {
}
