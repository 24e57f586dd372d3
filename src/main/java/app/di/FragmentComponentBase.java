package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import base.BaseFragment;

public abstract class FragmentComponentBase implements BaseFragment.Injector, DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, GeneratedComponent {


}
