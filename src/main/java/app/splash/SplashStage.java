/*
 * Stages of the splash screen held in SplashViewModel.stage; Closed ends it.
 */
package app.splash;

public enum SplashStage {

    Loading,

    Authorization,

    GDPR,

    Closed
}
