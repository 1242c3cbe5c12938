// Stand-in for Google Analytics v4 (play-services-analytics): HitBuilders.ScreenViewBuilder under its shrunk name.
package x5;

public class d_2 extends HitBuilder {
}
