/*
 * Callbacks reporting the privacy agreement outcome to the calling game.
 */
package com.c4.gameprivacy;

public interface GamePrivacyagreementListen{
    void onClickConfirm();
    void onClickCancel();
    void onAlreadyConfirm();
}
