/*
 * Builds use-case configuration in a mutable a0_2 options bundle, chosen by mode. Mode 0 leaves
 * the bundle empty. Mode 1 fixes the target class k.O to s_2 and a unique name k.N. Mode 2, and
 * the constructor that takes a bundle, also store E0_2.PREVIEW under C0_2.J_3, fix k.O to b0_2 and
 * default T_2.q to 2. Both a() and m() wrap f0_2.a applied to the bundle.
 */
package C;

import D.b0_2;
import D.s_2;
import D.v_2;

import F.B0_2;
import F.C0_2;
import F.E0_2;
import F.J_2;
import F.T_2;
import F.Z_2;
import F.a0_2;
import F.f0_2;
import F.g0_2;

import J.k;

import java.util.UUID;

import inapp.h_2;

public final class f_2 implements v_2, B0_2 {
    public final a0_2 b;
    /**
     * Mode chosen at construction; j() switches on it too, throwing only for 0.
     */
    public int a;

    public f_2(int mode) {
        this.a = mode;
        switch (mode) {
            case 1: {
                this.b = a0_2.j();
                a0_2 options = this.b;
                Object target = null;
                try {
                    // A missing key makes b throw IllegalArgumentException; catching it leaves
                    // target null, meaning unset.
                    target = options.b(k.O);
                } catch (IllegalArgumentException unused) {
                }
                Class cls = (Class) target;
                // Only an unset target class or s_2 itself is accepted; any other class reaches
                // the throw below.
                if (cls == null || cls.equals(s_2.class)) {
                    this.b.m(k.O, s_2.class);
                    Object targetName = null;
                    try {
                        targetName = this.b.b(k.N);
                    } catch (IllegalArgumentException unused2) {
                    }
                    if (targetName == null) {
                        // The unique name is s_2's canonical name, a hyphen and a random UUID,
                        // written only when no name is already present.
                        String str = s_2.class.getCanonicalName() + "-" + UUID.randomUUID();
                        this.b.m(k.N, str);
                        return;
                    }
                    return;
                }
                throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + ((Object) cls));
            }
            case 2: {
                // Same setup as the bundle constructor, on a fresh bundle
                this.b = a0_2.j();
                a0_2 options = this.b;
                Object target = null;
                try {
                    target = options.b(k.O);
                } catch (IllegalArgumentException unused) {
                }
                Class cls = (Class) target;
                if (cls == null || cls.equals(b0_2.class)) {
                    // Written unconditionally, overwriting any value already stored under
                    // C0_2.J_3.
                    this.b.m(C0_2.J_3, E0_2.PREVIEW);
                    this.b.m(k.O, b0_2.class);
                    Object targetName = null;
                    try {
                        targetName = this.b.b(k.N);
                    } catch (IllegalArgumentException unused2) {
                    }
                    if (targetName == null) {
                        String str = b0_2.class.getCanonicalName() + "-" + UUID.randomUUID();
                        this.b.m(k.N, str);
                    }
                    // Starts at -1, so an absent key and a stored -1 both lead to writing 2; an
                    // existing 0, for example, is kept.
                    Object current = -1;
                    try {
                        current = options.b(T_2.q);
                    } catch (IllegalArgumentException unused3) {
                    }
                    if (((Integer) current).intValue() == -1) {
                        options.m(T_2.q, 2);
                        return;
                    }
                    return;
                }
                throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + ((Object) cls));
            }
            default:
                this.b = a0_2.j();
                return;
        }
    }

    /**
     * Adopts the caller's bundle and writes into it directly, so the caller sees the added target
     * class, name and T_2.q default.
     */
    public f_2(a0_2 options) {
        this.a = 2;
        this.b = options;
        Object target = null;
        try {
            target = options.b(k.O);
        } catch (IllegalArgumentException unused) {
        }
        Class cls = (Class) target;
        // Same acceptance rule as mode 1 but for b0_2; a different preset class makes the
        // constructor throw.
        if (cls == null || cls.equals(b0_2.class)) {
            this.b.m(C0_2.J_3, E0_2.PREVIEW);
            this.b.m(k.O, b0_2.class);
            Object targetName = null;
            try {
                targetName = this.b.b(k.N);
            } catch (IllegalArgumentException unused2) {
            }
            if (targetName == null) {
                String str = b0_2.class.getCanonicalName() + "-" + UUID.randomUUID();
                this.b.m(k.N, str);
            }
            Object current = -1;
            try {
                current = options.b(T_2.q);
            } catch (IllegalArgumentException unused3) {
            }
            if (((Integer) current).intValue() == -1) {
                options.m(T_2.q, 2);
                return;
            }
            return;
        }
        throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + ((Object) cls));
    }

    /**
     * Creates a mode-0 config, passes source.c an e_2 built from 0, the config and source, then
     * returns the config.
     */
    public static f_2 b(J_2 source) {
        final f_2 config = new f_2(0);
        source.c(new e_2(0, config, source));
        return config;
    }

    public h_2 a() {
        // Wraps f0_2.a of the bundle in an inapp.h_2 together with the value 4.
        return new h_2(f0_2.a(this.b), 4);
    }

    @Override
    public Z_2 j() {
        // Mode 0 throws NullPointerException; every other mode returns the bundle itself.
        switch (this.a) {
            case 0:
                throw null;
            default:
                return this.b;
        }
    }

    @Override
    public C0_2 m() {
        return new g0_2(f0_2.a(this.b));
    }
}
