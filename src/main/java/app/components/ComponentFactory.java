/*
 * Builds one object per container call, picked by the kind fixed at construction: 0 returns a
 * shared executor instance, 1 delegates to the installations registrar, 2 builds a b_2 from the
 * container's set of d_2 plus one process-wide c_2, and every other value delegates to the
 * sessions registrar.
 */
package app.components;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import f7.f_2;
import f7.q_2;
import f7.v_2;
import f7.w_2;

import h8.b_2;
import h8.c_2;
import h8.d_2;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ComponentFactory implements f_2 {
    // Selects which component this factory creates
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override // f7.f_2
    public final Object a(w_2 container) {
        int kind = this.kind;
        if (kind == 0) {
            q_2<ScheduledExecutorService> scheduler = ExecutorsRegistrar.a;
            return ExecutorComponent.INSTANCE;
        } else if (kind == 1) {
            return FirebaseInstallationsRegistrar.a(container);
        } else {
            // Any kind other than 0, 1 or 2, negative ones included, lands here; for example, kind
            // 5 returns the sessions registrar's result.
            if (kind != 2) {
                return FirebaseSessionsRegistrar.f(container);
            }
            Set set = container.b(v_2.a(d_2.class));
            // Lazily created shared instance, double-checked under the class lock
            c_2 instance = c_2.b;
            if (instance == null) {
                synchronized (c_2.class) {
                    instance = c_2.b;
                    if (instance == null) {
                        instance = new c_2();
                        c_2.b = instance;
                    }
                }
            }
            // Each call builds a new b_2, but all of them share the same c_2.
            return new b_2(set, instance);
        }
    }
}
