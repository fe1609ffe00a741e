/*
 * Holds no state and no methods; the home screen keeps nothing here.
 */
package com.solnevik.buttonsounds.ui.home;

import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {
}
