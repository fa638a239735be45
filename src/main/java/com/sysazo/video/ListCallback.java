/*
 * Callbacks for a list to report finish, cancel or database changes.
 */
package com.sysazo.video;

interface ListCallback {
    public void onFinish();

    public void onDataChanged(AraMovieDB db);

    public void onCancel();
}
