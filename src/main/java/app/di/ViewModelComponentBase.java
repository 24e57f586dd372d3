package app.di;

public abstract class ViewModelComponentBase implements ia.a_2, va.a_2.a_3, va.d_2, wa.f_2.a_2, za.a_2 {
}
