/*
 * No-argument injection hook called once when BaseRecommendAppFragment first attaches.
 */
package app.recommend;

public interface RecommendAppInjector {
    void inject();
}
