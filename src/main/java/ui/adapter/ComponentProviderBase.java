/*
 * Abstract base declaring two ways to obtain a yd.i_2 component, both taking a refiner.
 */
package ui.adapter;

import fe.m1_2;

public abstract class ComponentProviderBase implements pc.e_2 {
    public abstract yd.i_2 createComponent(m1_2 substitution, ge.f_2 refiner);

    public abstract yd.i_2 provideComponent(ge.f_2 refiner);
}
