/*
 * Builds the class-status fragment's presenter and adapter around the fragment given. The user and
 * class ids are stored only so they can be handed to the presenter. Both bindings are
 * fragment-scoped.
 */
package com.bravolio.teacher.inject.modules;

import com.bravolio.teacher.inject.PerFragment;
import com.bravolio.teacher.module.adapter.ClassStatusAdapter;
import com.bravolio.teacher.module.fragment.ClassStatusFragment;
import com.bravolio.teacher.module.fragment.ClassStatusFragmentPresenter;
import com.bravolio.teacher.module.fragment.IClassStatusPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ClassStatusFragmentModule {

    private final ClassStatusFragment context;


    private final String userid;


    private final String clsid;

    /**
     * Arguments come in as userid then clsid; the presenter takes them in the other order.
     */
    public ClassStatusFragmentModule(ClassStatusFragment context, String userid, String clsid) {
        this.context = context;
        this.userid = userid;
        this.clsid = clsid;
    }
    @PerFragment
    @Provides
    public IClassStatusPresenter providePresenter(){
         // Passes clsid before userid, the reverse of the constructor's order, so swapping names
         // here would mix the two ids.
         return  new ClassStatusFragmentPresenter(context,clsid,userid);
    }

    @PerFragment
    @Provides
    public ClassStatusAdapter provideAdapter(){
         return  new ClassStatusAdapter(context);
    }

}
