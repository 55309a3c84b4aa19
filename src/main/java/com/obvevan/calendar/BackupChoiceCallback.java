package com.obvevan.calendar;

import app.sync.ChoiceDialog;

/**
 * Index 0 requests export and index 1 requests import. Other indices, or a fragment with no
 * activity, are ignored.
 */
class BackupChoiceCallback implements ChoiceDialog.OnChoiceListener {

    final SettingsActivity.SettingsFragment fragment;

    @Override
    public void onChoice(int index, String value) {
        SettingsActivity activity = (SettingsActivity) fragment.getActivity();
        if (activity != null) {
            if (index == 0) {
                activity.requestExport();
            } else if (index == 1) {
                activity.requestImport();
            }
        }
    }

    BackupChoiceCallback(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
