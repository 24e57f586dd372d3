package app.di;

import front.ChangeListener;

public abstract class FragmentComponentBase implements d9.b_2, e9.a_2, f9.b_2, g9.c_2, h9.a_2, i9.c_2, k9.b_2, k9.d_2, k9.o_2, k9.u_2, ChangeListener, m9.b_2, n9.a_2, o9.b_2, p9.b_2, q9.c_2, r9.b_2, r9.f_2, r9.g_2, s9.a_2, t9.b_2, t9.g_2, u9.e_2, v9.e_2, w9.a_2, x9.a_2, y9.b_2, z9.c_2, aa.a_2, contacts.Injector, ca.a_2, da.c_2, ea.a_2, fa.c_2, fa.e_2, ga.a_2, ja.a_2, la.b_2, va.a_2.b_2, za.a_2 {


}
