/*
 * Wires the application's object graph in one class that implements g80. The constructor keeps ten
 * of its arguments and then builds providers in dependency order, wrapping many of them in o64.c.
 * It finishes by calling the helpers M0 through c1, which assign the non-final fields; each helper
 * reads fields that an earlier step has already set. Cycles are broken with qs3 instances: one is
 * created empty, handed to the providers that need it, and only afterwards given its target
 * through qs3.a. The g80 methods return new objects built from self, while the other public
 * methods assemble a fresh object on each call from the current values of these providers.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.ShortNumberInfo;
import com.elrefen.messenger.core.services.ConnectionMonitor;
import com.elrefen.statistics.StatisticsEventsRecorder;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class AppComponentImpl implements g80 {
    /**
     * The non-final fields in this block stay unset until the constructor's closing calls to M0
     * through c1, and each helper assigns its own share. Later helpers and per-call methods such
     * as I0 (reading T6) or D0 (reading k7) depend on them, so none of these fields may be read
     * before construction returns.
     */
    public qab<ie8> A4;
    public q0d A5;
    public cw9 A6;
    public dt2 A7;
    public qab<kya> B4;
    public wzc B5;
    public c8d B6;
    public tv9 B7;
    public ae6 C4;
    public kj9 C5;
    public t17 C6;
    public qab<k87> C7;
    public x26 D4;
    public xg7 D5;
    public qc3 D6;
    public hw5 D7;
    public z3c E4;
    public amf E5;
    public qab<w27> E6;
    public qab<er4> E7;
    public a8d F4;
    public o16 F5;
    public l4f F6;
    public qab<xt7> F7;
    public qab<a32> G4;
    public qab<n0d> G5;
    public hcb G6;
    public qab<sdb> G7;
    public qab<xkg> H4;
    public qab<AlarmManager> H5;
    public p37 H6;
    public qab<jz6> H7;
    public xt5 I4;
    public ki7 I5;
    public jcb I6;
    public qab<s6b> I7;
    public ky5 J3;
    public qab<myf> J4;
    public qi7 J5;
    public qab<nq2> J6;
    public qab<p1f> J7;
    public d6 K3;
    public gk5 K4;
    public yg7 K5;
    public qab<h20> K6;
    public d8d K7;
    public ff8 L3;
    public gj2 L4;
    public qab<znf> L5;
    public qab<h33> L6;
    public hv L7;
    public qab<f3f> M3;
    public qab<a85> M4;
    public qab<hec> M5;
    public qab<uwd> M6;
    public qab<j33> M7;
    public qab<a3f> N3;
    public ql0 N4;
    public wj5 N5;
    public qab<fh8> N6;
    public qab<zkg> N7;
    public qab<tof> O3;
    public hm0 O4;
    public qab<vo8> O5;
    public qab<dw9> O6;
    public pgg O7;
    public qab<q2f> P3;
    public qab<kx6> P4;
    public qab<xne> P5;
    public hb8 P6;
    public cv P7;
    public uf7 Q3;
    public j46 Q4;
    public c30 Q5;
    public ee9 Q6;
    public mgg Q7;
    public teb R3;
    public a46 R4;
    public qab<f30> R5;
    public qab<ab8> R6;
    public qgg R7;
    public ueb S3;
    public unf S4;
    public qab<jk4> S5;
    public qab<mv1> S6;
    public qab<bya> S7;
    public qab<web> T3;
    public qab<jvf> T4;
    public qab<kd7> T5;
    public qab<hie> T6;
    public qab<p39> T7;
    public qab<reb> U3;
    public y4d U4;
    public qab<j30> U5;
    public ql2 U6;
    public ogg U7;
    public qab<nme> V3;
    public h77 V4;
    public qab<y20> V5;
    public qab<SubscriptionManager> V6;
    public uv V7;
    public lc3 W3;
    public vof W4;
    public q49 W5;
    public y92 W6;
    public iv W7;
    public qab<af8> X3;
    public yof X4;
    public ce9 X5;
    public vt5 X6;
    public qab<ifg> X7;
    public qab<fs9> Y3;
    public nw Y4;
    public u2e Y5;
    public qab<bj6> Y6;
    public ka1 Y7;
    public aa2 Z3;
    public se8 Z4;
    public qab<d93> Z5;
    public qab<dhe> Z6;
    public qab<mu9> Z7;
    public qab<a13> a4;
    public g3c a5;
    public qab<xj4> a6;
    public qab<Context> a7;
    public qab<zk9> a8;
    public xf0 b4;
    public k7c b5;
    public qab<ucc> b6;
    public qr3 b7;
    public qab<w41> b8;
    public qab<l47> c4;
    public bsa c5;
    public qab<o5c> c6;
    public r8e c7;
    public qab<ega> c8;
    public wx3 d4;
    public wi4 d5;
    public qab<e5c> d6;
    public ebe d7;
    public qab<qtf> d8;
    public x9d e4;
    public qab<xzg> e5;
    public qab<o80> e6;
    public mz5 e7;
    public qab<em0> e8;
    public qab<s87> f4;
    public poc f5;
    public qab<z50> f6;
    public nyg f7;
    public qab<fy5> f8;
    public qab<q8a> g4;
    public sq4 g5;
    public cxd g6;
    public u17 g7;
    public qab<zs2> g8;
    public qab<o31> h4;
    public bad h5;
    public qs3 h6;
    public g50 h7;
    public bc i4;
    public mof i5;
    public qab<l14> i6;
    public sg3 i7;
    public d42 j4;
    public b47 j5;
    public lt5 j6;
    public qab<Resources> j7;
    public dof k4;
    public tv4 k5;
    public scb k6;
    public qab<t33> k7;
    public ee6 l4;
    public b5 l5;
    public ucb l6;
    public lgg l7;
    public qab<yn8> m4;
    public iv5 m5;
    public qab<ym0> m6;
    public v46 m7;
    public o9d n4;
    public l7d n5;
    public qab<xm0> n6;
    public av n7;
    public qab<g9c> o4;
    public us2 o5;
    public qab<x45> o6;
    public fv o7;
    public sac p4;
    public zi4 p5;
    public nt5 p6;
    public dv p7;
    public no2 q4;
    public b14 q5;
    public ki4 q6;
    public bv q7;
    public qab<dg6> r4;
    public et5 r5;
    public yu9 r6;
    public f14 r7;
    public qab<go2> s4;
    public mu5 s5;
    public qab<ui9> s6;
    public qab<h8a> s7;
    public qab<a20> t4;
    public zy5 t5;
    public qab<ij9> t6;
    public r6 t7;
    public ph6 u4;
    public rt5 u5;
    public gv9 u6;
    public s6 u7;
    public qab<ns1> v4;
    public qab<sbg> v5;
    public zi9 v6;
    public mma v7;
    public ls1 w4;
    public qab<e80> w5;
    public t4b w6;
    public qab<gna> w7;
    public qab<iw> x4;
    public x36 x5;
    public p50 x6;
    public qab<jn> x7;
    public qab<ox> y4;
    public u36 y5;
    public qab<d50> y6;
    public ev y7;
    public qab<je8> z4;
    public qab<vy0> z5;
    public qab<z40> z6;
    public hp2 z7;

    /**
     * Holds the same reference as this, and each g80 method that builds an object passes self
     * rather than this to it.
     */
    public final AppComponentImpl self = this;
    /**
     * These ten final fields copy constructor arguments unchanged. h1() later rebuilds from the
     * field b exactly as the constructor used the parameter b for z1, and l1() reads the field i,
     * so those calls see the same objects the constructor used.
     */
    public final r0d a_4;
    public final uo0 b;
    public final jo7 c;
    public final zg3 d;
    public final xae e;
    public final a17 f;
    public final kka g;
    public final cf1 h;
    public final tu i;
    public final up1 j;
    /**
     * Built only from s63 through kd8, and b() returns its value. s63 receives this component
     * before any other field has been assigned.
     */
    public final qab<jd8> l;
    public final qab<Context> m;
    public final qab<ConnectivityManager> n;
    public final qab<TelephonyManager> o;
    public final jr9 p;
    public final qab<com.elrefen.messenger.core.services.a> q;
    public final mn2 r;
    public final qab<br9> s;
    public final co7 t;
    public final qs3 u;
    public final qab<lla> v;
    public final ko7 w;
    public final it1 x;
    public final r49 y;
    public final qab<bm8> z;
    public final qab<qn7> A;
    public final gj2 B;
    public final v24 C;
    public final y76 D;
    public final qab<hw4> E;
    public final qab<jb9> F;
    public final um4 G;
    public final qab<SharedPreferences> H;
    public final qab<mgd> I;
    public final qab<qr7> J;
    public final qab<g5e> K;
    public final jgd L;
    public final qab<SharedPreferences> M;
    public final qab<mgd> N;
    public final qab<qr7> O;
    public final qab<v8e> P;
    public final qab<x8e> Q;
    public final qab<PhoneNumberUtil> R;
    public final qab<ShortNumberInfo> S;
    public final qab<hqa> T;
    public final qab<hi1> U;
    public final qab<zpa> V;
    /**
     * W and X are declared with the raw qab type. W pairs the O chain with the phone-number
     * provider V, and X combines u, W and A; X then feeds a0.
     */
    public final qab W;
    public final qab X;
    public final qab<zfa> Y;
    public final qab<r33> Z;
    public final qab<o33> a0;
    public final qab<qvf> b0;
    public final qab<m59> c0;
    public final qab<kqa> d0;
    public final qab<r68> e0;
    public final qab<u7d> f0;
    public final qab<SecureRandom> g0;
    public final npb h0;
    public final qab<zcg> i0;
    public final qab<ycg> j0;
    public final qab<tv> k0;
    public final qab<rx> l0;
    public final lz2 m0;
    public final zyf n0;
    public final jw5 o0;
    public final gv p0;
    public final bgd q0;
    public final qab<lbf> r0;
    public final qab<jbf> s0;
    public final qab<pv> t0;
    public final qab<pn4> u0;
    public final xu v0;
    public final bz9 w0;
    public final qab<u23> x0;
    public final qab<s23> y0;
    public final qab<r23> z0;
    public final qab<yy9> A0;
    public final qab<pt1> B0;
    public final qab<z37> C0;
    public final qab<w4a> D0;
    public final qab<mw> E0;
    public final cud F0;
    public final yu G0;
    public final zu H0;
    public final qab<fzf> I0;
    public final a59 J0;
    public final k16 K0;
    public final qab<lie> L0;
    public final nv M0;
    public final aq8 N0;
    public final qs3 O0;
    public final qab<qp8> P0;
    public final f31 Q0;
    public final q31 R0;
    public final qab<bhd> S0;
    public final de9 T0;
    public final qs3 U0;
    public final qab<NotificationManager> V0;
    public final qab<k59> W0;
    public final s45 X0;
    public final qab<t25> Y0;
    public final ol2 Z0;
    public final sl2 a1;
    public final e76 b1;
    public final qab<ad5> c1;
    public final y76 d1;
    public final fj7 e1;
    public final qab<dc5> f1;
    public final oz2 g1;
    public final t45 h1;
    public final o8b i1;
    public final qab<ps8> j1;
    public final zc5 k1;
    public final js8 l1;
    public final is8 m1;
    public final mz2 n1;
    public final fv o1;
    public final ea p1;
    public final had q1;
    public final gk7 r1;
    public final ibd s1;
    public final c26 t1;
    public final m32 u1;
    public final nz2 v1;
    public final ju w1;
    public final qab<StatisticsEventsRecorder> x1;
    public final z35 y1;
    public final z2e z1;
    public final sf0 A1;
    public final qs3 B1;
    public final qab<efg> C1;
    public final ii1 D1;
    public final qab<lw2> E1;
    public final f52 F1;
    public final mhd G1;
    public final o49 H1;
    public final bc I1;
    public final qab<l2f> J1;
    public final x26 K1;
    public final qs3 L1;
    public final ry5 M1;
    public final afg N1;
    public final nn9 O1;
    public final qs3 P1;
    public final qab<xeg> Q1;
    public final qab<r5> R1;
    public final qab<gx1> S1;
    public final qab<vn9> T1;
    public final qab<t40> U1;
    public final qab<pp2> V1;
    public final qab<zo2> W1;
    public final pl2 X1;
    public final rl2 Y1;
    public final qab<zqa> Z1;
    public final qab<s6d> a2;
    public final qab<adb> b2;
    public final qs3 c2;
    public final ae6 d2;
    public final pz5 e2;
    public final sf0 f2;
    public final qab<jc0> g2;
    public final qab<hc0> h2;
    public final qab<kl2> i2;
    public final av j2;
    public final dv k2;
    public final cv l2;
    public final qab<hv2> m2;
    public final qab<uk2> n2;
    public final ls8 o2;
    public final qs3 p2;
    public final qab<gs8> q2;
    public final hnf r2;
    public final o60 s2;
    public final e47 t2;
    public final qab<zfd> u2;
    public final qab<e70> v2;
    public final qab<yr3> w2;
    public final w47 x2;
    public final e47 y2;
    public final s0d z2;
    public final cha A2;
    public final qab<gha> B2;
    public final fha C2;
    public final cbc D2;
    public final ob4 E2;
    public final bx2 F2;
    public final ebc G2;
    public final qab<l68> H2;
    public final w4e I2;
    public final fj7 J2;
    public final snf K2;
    public final qab<v35> L2;
    public final qab<FirebaseAnalytics> M2;
    public final rgg N2;
    public final qab<za5> O2;
    public final id P2;
    public final ez8 Q2;
    public final bx3 R2;
    public final y80 S2;
    public final fh T2;
    public final qab<fwc> U2;
    public final qab<cja> V2;
    public final cjd W2;
    public final uz5 X2;
    public final rl5 Y2;
    public final cm5 Z2;
    public final fl5 a3;
    public final qab<pt1> b3;
    public final qab<zl5> c3;
    public final zc d3;
    public final qab<bl5> e3;
    public final qab<xia> f3;
    public final po0 g3;
    public final qs3 h3;
    public final qab<cz8> i3;
    public final ty8 j3;
    public final dy8 k3;
    public final qab<hz7> l3;
    public final qab<py8> m3;
    public final xy8 n3;
    public final pj7 o3;
    public final q32 p3;
    public final yy8 q3;
    public final ij7 r3;
    public final q9d s3;
    public final z48 t3;
    public final y36 u3;
    public final tv5 v3;
    /**
     * w3 through I3 are not final, but the constructor assigns them before the helper calls. M0
     * starts by reading I3, and W0 and X0 read F3 and G3.
     */
    public qab<Application> w3;
    public y00 x3;
    public qab<fuf> y3;
    public u00 z3;
    public qab<vx8> A3;
    public df8 B3;
    public f42 C3;
    public qab<aa5<lzc, Object, String>> D3;
    public b8d E3;
    public xi9 F3;
    public qab<jj9> G3;
    public f32 H3;
    public y9a I3;

    /**
     * Some arguments share a type and differ only by a numeric suffix: uu and uu1, gp and gp1, vu1
     * and vu2. uu1 reaches only the vu behind a0, while uu feeds iv, hv, zu, av, dv, cv, fv and
     * the O0 helper. gp1 and vu2 go only to later helpers.
     */
    public AppComponentImpl(i59 i, fwd fwd, gge gge, i1g i1g, h46 h, r45 r, yyf yyf, z7d z7d, tu i1, uu uu, nog nog, uu uu1, nl2 nl,
            kl5 kl, l49 l, jo7 c1, n6e n6e, n60 n, v7d v7d, kma kma, gp2 gp, xr4 xr, uo0 b, xb1 xb, fbf fbf, nb4 nb,
            m98 m, w24 w, vu7 vu1, be1 be, ye6 ye, up1 j, ty7 ty, r0d a_4, ui5 ui, f8f f8f, dvd dvd, v2e v2e, av4 av1,
            i40 i2,
            cf1 h1, zg3 d1, a17 f, kka g, xae e, ps1 ps, kb9 kb, x92 x, jz2 jz, ht3 ht, hs8 hs, h01 h2, g08 g1,
            gl5 gl, dl5 dl, f72 f1, dz8 dz, uy8 uy, l5a l5a, gp2 gp1, vu7 vu2, q q, mq2 mq, t00 t, h00 h3, j3b j3b,
            sv9 sv, glf glf, xc7 xc1, sa7 sa, ic3 ic, ks1 ks, mm0 mm, wvg wvg, ve5 ve, ch4 ch, avc avc, cpf cpf,
            ua3 ua, gx9 gx, ez2 ez, sc sc, ie3 ie, wf0 wf, il0 il) {
        this.a_4 = a_4;
        this.b = b;
        this.c = c1;
        this.d = d1;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h1;
        this.i = i1;
        this.j = j;
        // s63 is given this while almost every field is still null, so anything it read from the
        // component at that moment would be null.
        s63 s63 = new s63(this);
        this.l = o64.c(new kd8(s63));
        // m is the Context provider that nearly every later step reads. It is built from the
        // argument i together with the extra argument 1, and i is used again only for w3 and,
        // through Y0, for a7.
        this.m = o64.c(new ku5(i, 1));
        this.n = o64.c(new ca2(i1g, this.m));
        this.o = o64.c(new bu5(l, this.m));
        // p combines the connectivity, telephony and context providers. j1() later builds an ir9
        // from the current values of the same three providers, n, o and m, rather than from the
        // providers themselves.
        this.p = new jr9(this.n, this.o, this.m);
        this.q = o64.c(new cl(this.m, this.p));
        this.r = new mn2(ua, this.q);
        za9 za9 = new za9(this.r);
        this.s = o64.c(new fa2(i1g, za9, 0));
        this.t = new co7(this.m, this.s);
        // u is created empty, and A receives it a few lines below while it still has no target.
        // qs3.a binds it only after E exists, so the order of the following steps cannot change.
        this.u = new qs3<>();
        this.v = o64.c(new ga2());
        this.w = new ko7();
        this.x = new it1(this.v, this.w);
        this.y = new r49(l);
        t17 t17 = new t17(this.y, 2);
        this.z = o64.c(new nt5(l, t17));
        this.A = o64.c(new da2(i1g, this.t, this.u, this.x, this.z, this.w));
        nc5 nc5 = new nc5(this.A, 2);
        this.B = new gj2(this.A);
        this.C = new v24(this.A, 0);
        this.D = new y76(this.A, 1);
        jw4 jw4 = new jw4(nc5, this.B, this.C, this.D);
        this.E = o64.c(new r6(l, jw4, 1));
        // Closes the first cycle. E comes from jw4, which wraps nc5, B, C and D, and all four are
        // built from A; A itself took u. E must exist before this binding, and A before E.
        qs3.a(this.u, new bs3(this.E));
        ft2 ft2 = new ft2();
        this.F = o64.c(new ty5(kb, ft2));
        qab<Context> m1 = this.m;
        k76 k76 = new k76(m1);
        e76 e76 = new e76(m1, 0);
        this.G = new um4();
        p76 p76 = new p76(k76, e76, this.G);
        // H and M are two SharedPreferences providers with the same shape. H comes from p76 over
        // k76, e76 and G, and M comes from K and L over bwf, n49 and G, so the single um4 instance
        // G is shared by both chains.
        this.H = o64.c(new q49(l, p76));
        this.I = o64.c(new b59(l, this.u, this.F, this.H, this.A));
        this.J = o64.c(new t49(l, this.I));
        this.K = o64.c(h5e.a.a);
        qab<Context> m2 = this.m;
        bwf bwf = new bwf(m2);
        n49 n49 = new n49(m2);
        this.L = new jgd(bwf, n49, this.G);
        this.M = o64.c(new e59(l, this.K, this.L));
        this.N = o64.c(new f59(l, this.u, this.F, this.M, this.A));
        this.O = o64.c(new d59(l, this.N));
        this.P = o64.c(new hge());
        this.Q = o64.c(new ige());
        this.R = o64.c(new g59());
        this.S = o64.c(new h59());
        // These lines stack the phone-number utilities. R and S are shared by T, U and V; P feeds
        // T, V and co_2; Q goes only into V. W then pairs V with the O chain.
        this.T = o64.c(new iqa(this.R, this.S, this.P));
        this.U = o64.c(new ii1(this.R, 0));
        qab<v8e> qab = this.P;
        co_2 co_ = new co_2(qab);
        this.V = o64.c(new aqa(qab, this.Q, this.T, this.R, this.U, this.S, co_));
        this.W = o64.c(new q33(this.O, this.V));
        this.X = o64.c(new ggd(this.u, this.W, this.A));
        this.Y = o64.c(aga.a.a);
        this.Z = o64.c(s33.a.a);
        this.a0 = o64.c(new vu(uu1, this.X, this.Y, this.u, this.Z, 1));
        this.b0 = o64.c(new x49(this.a0));
        this.c0 = o64.c(new u49(l, this.b0, this.M));
        this.d0 = o64.c(new lqa(this.R, this.A));
        this.e0 = o64.c(new ea2(i1g, this.m));
        this.f0 = o64.c(new d58(this.A, 1));
        this.g0 = o64.c(new w49());
        // The single SecureRandom provider g0 reaches j0 through g26 and the npb h0. k0 then wraps
        // j0 in uv, and tx in the O0 helper reads k0.
        g26 g26 = new g26(this.g0, 1);
        this.h0 = new npb(g26);
        this.i0 = o64.c(adg.a.a);
        this.j0 = o64.c(new bdg(this.h0, this.i0));
        this.k0 = o64.c(new uv(this.j0));
        this.l0 = o64.c(sx.a.a);
        this.m0 = new lz2(jz, this.B);
        qab<Context> m3 = this.m;
        gt4 gt4 = new gt4(m3, this.m0);
        jt4 jt4 = new jt4(this.J, gt4);
        jc3 jc3 = new jc3(jt4);
        iv iv = new iv(uu, jc3, 0);
        tv9 tv9 = new tv9(xr, iv, 1);
        hw5 hw5 = new hw5(yyf, m3);
        // n0 is assembled from yyf and the context m, both directly and through hw5 and tv9. tv9
        // reaches the J chain through gt4, jt4, jc3 and iv. o0 then wraps n0, and p0 wraps o0
        // together with i1.
        this.n0 = new zyf(yyf, m3, tv9, hw5);
        this.o0 = new jw5(yyf, this.n0);
        this.p0 = new gv(i1, this.o0, 0);
        this.q0 = new bgd(this.u, this.H);
        this.r0 = o64.c(new hbf());
        gbf gbf = new gbf(fbf, this.r0);
        this.s0 = o64.c(new kbf(this.q0, this.H, gbf));
        this.t0 = o64.c(new qv(this.s0));
        this.u0 = o64.c(new qn4(this.t0, this.s0));
        this.v0 = new xu(i1, this.u0);
        // w0 and E0 both combine p0 with v0, the xu built over u0; E0 also adds hv over the D0
        // chain. x4, t4 and p4 in the O0 helper all read E0.
        this.w0 = new bz9(this.p0, this.v0);
        d5 d5 = new d5(this.N, 0);
        this.x0 = o64.c(new v23(d5, 0));
        this.y0 = o64.c(new t23(this.x0));
        this.z0 = o64.c(new n49(l, this.y0));
        this.A0 = o64.c(new zy9(this.w0, this.z0));
        this.B0 = o64.c(new kz2(jz, this.m0));
        this.C0 = o64.c(c47.a.a);
        wjd wjd = new wjd(this.m, 0);
        this.D0 = o64.c(new y4a(this.B0, this.C0, wjd));
        x4a x4a = new x4a(this.D0);
        hv hv = new hv(uu, x4a, 0);
        this.E0 = o64.c(new nw(this.p0, this.v0, hv));
        this.F0 = new cud(this.F);
        this.G0 = new yu();
        vt5 vt5 = new vt5(this.n0, 0);
        this.H0 = new zu(uu, vt5);
        this.I0 = o64.c(new d0g(this.m));
        this.J0 = new a59(l, this.I0);
        this.K0 = new k16(this.o0);
        this.L0 = o64.c(new l26(this.m, 1));
        wu wu = new wu(i1, this.J0, this.K0, this.L0);
        this.M0 = new nv(this.G0, this.H0, wu);
        this.N0 = new aq8(this.J, this.O, this.F);
        // O0 is created empty here and handed to j32, f31, kbb, ka1, p47, g00, rl5, dy8 and many
        // others. It gets its target only at the end of the O0() helper, once y4 and everything y4
        // needs exist. The field shares its name with that helper method.
        this.O0 = new qs3<>();
        j32 j32 = new j32(this.O0, 1);
        this.P0 = o64.c(new rp8(this.N0, j32, this.u));
        this.Q0 = new f31(this.O0, 0);
        this.R0 = new q31(this.O);
        this.S0 = o64.c(new chd(this.u, this.I, this.A));
        this.T0 = new de9(gp, this.S0);
        // U0 has no target for the rest of the constructor and throughout N0, which already passes
        // it to ne9. S0 binds it to the e8d provider.
        this.U0 = new qs3<>();
        this.V0 = o64.c(new sj7(l, this.m));
        this.W0 = o64.c(new l59(this.V0, this.o0));
        kbb kbb = new kbb(this.O0);
        this.X0 = new s45(r, kbb);
        hgd hgd = new hgd(this.u, this.O);
        this.Y0 = o64.c(new u25(hgd));
        nw5 nw5 = new nw5(this.Y0);
        this.Z0 = new ol2(nl, nw5);
        wad wad = new wad(this.Y0);
        this.a1 = new sl2(nl, wad);
        acb acb = new acb(this.O);
        this.b1 = new e76(acb, 1);
        this.c1 = o64.c(bd5.a.a);
        this.d1 = new y76(this.m, 0);
        this.e1 = new fj7(this.c1);
        nc5 nc52 = new nc5(this.e1, 0);
        gc5 gc5 = new gc5(this.J);
        this.f1 = o64.c(new ec5(nc52, gc5));
        this.g1 = new oz2(jz, this.D);
        fo3 fo3 = new fo3(this.d1, this.u, this.e1, this.f1, this.B0, this.g1);
        ecb ecb = new ecb(this.u);
        this.h1 = new t45(r, fo3, ecb);
        this.i1 = new o8b(this.u, this.A);
        this.j1 = o64.c(new qs8());
        fz5 fz5 = new fz5(this.m);
        this.k1 = new zc5(hs, fz5);
        this.l1 = new js8();
        cx5 cx5 = new cx5(this.o0);
        this.m1 = new is8(hs, cx5);
        ss8 ss8 = new ss8(this.O);
        this.n1 = new mz2(jz, this.C);
        os8 os8 = new os8(ss8, this.n1, 0);
        this.o1 = new fv(os8);
        this.p1 = new ea(os8, 1);
        this.q1 = new had(os8);
        this.r1 = new gk7(os8);
        this.s1 = new ibd(os8, 0);
        this.t1 = new c26(os8);
        this.u1 = new m32(os8);
        this.v1 = new nz2();
        ka1 ka1 = new ka1(this.O0, 0);
        this.w1 = new ju(ka1, this.u);
        this.x1 = o64.c(y2e.a.a);
        this.y1 = new z35(this.u, this.x1);
        this.z1 = new z2e(b, this.w1, this.y1);
        this.A1 = new sf0(this.z1);
        // B1 is read by E1, R1, S1, T1, U1, W1, a2, b2 and h2 before it is bound. The binding
        // comes only after n2, which depends on all of them.
        this.B1 = new qs3<>();
        v7 v7 = new v7(this.u0, 1);
        qv qv = new qv(ye, v7);
        this.C1 = o64.c(new ffg(this.M, this.z0, qv, this.K0));
        this.D1 = new ii1(this.s0, 1);
        this.E1 = o64.c(new mw2(this.B1, this.C1, this.D1));
        qs3 u1 = this.u;
        this.F1 = new f52(u1, 1);
        qab<qn7> qab2 = this.A;
        this.G1 = new mhd(u1, qab2, this.N, this.I, this.F);
        pn7 pn7 = new pn7(u1, this.E, qab2);
        this.H1 = new o49(l, pn7);
        this.I1 = new bc(this.s0, 1);
        this.J1 = o64.c(m2f.a.a);
        this.K1 = new x26(J1, 0);
        // L1 and P1 are both bound later, by helpers. P1 gets hh7 over c2 in N0, and L1 gets the
        // g31 provider in O0, which itself needs h4 from N0. M1 and Q1 capture them here, before
        // either is bound.
        this.L1 = new qs3<>();
        this.M1 = new ry5(L1);
        this.N1 = new afg(K1, M1);
        this.O1 = new nn9(O0, 0);
        this.P1 = new qs3<>();
        // Q1 gathers F1, G1, H1, I1, N1 and O1 together with the unbound P1. R1, S1, T1 and U1
        // each pair B1 with Q1, and T1 also takes N1.
        this.Q1 = o64.c(new yeg(F1, this.G1, this.H1, I1, N1, O1, P1));
        this.R1 = o64.c(new s5(B1, Q1));
        this.S1 = o64.c(new hx1(B1, Q1));
        this.T1 = o64.c(new wn9(B1, Q1, N1));
        this.U1 = o64.c(new u40(B1, Q1, 0));
        sp2 sp2 = new sp2(this.O);
        this.V1 = o64.c(new qp2(sp2));
        this.W1 = o64.c(new ap2(B1, V1, 0));
        this.X1 = new pl2();
        xu xu = new xu(u0, 2);
        this.Y1 = new rl2(nl, xu);
        qs3 u2 = this.u;
        i47 i47 = new i47(u2);
        ehd ehd = new ehd(u2, this.A, this.N, this.I0);
        this.Z1 = o64.c(new ara(i47, ehd, H1));
        this.a2 = o64.c(new t6d(B1, X1, Y1, Z1));
        this.b2 = o64.c(new bdb(B1, b1));
        // c2 is bound in N0 to the settings provider ne9, and d2, e2 and f2 are layered on it
        // here. d1(), L0(), n1(), o0() and u1() later cast c2.get() to me9, which throws
        // ClassCastException if the value is of another type.
        this.c2 = new qs3<>();
        this.d2 = new ae6(c2, 0);
        this.e2 = new pz5(gp, this.d2);
        this.f2 = new sf0(cpf, e2);
        cc0 cc0 = new cc0(this.J, this.O, f2, 0);
        this.g2 = o64.c(new b47(cc0, 2));
        this.h2 = o64.c(new ic0(this.B1, this.g2));
        // q92 bundles ve with nine providers that all read B1. ll2 pairs q92 with a new t61 to
        // form i2. j2 and k2 derive from i2, and l2 derives from j2.
        q92 q92 = new q92(ve, E1, R1, S1, T1, U1, W1, a2, b2, h2);
        t61 t61 = new t61();
        this.i2 = o64.c(new ll2(q92, t61));
        bu5 bu52 = new bu5(this.i2);
        this.j2 = new av(uu, bu52, 0);
        cz5 cz52 = new cz5(this.i2);
        this.k2 = new dv(uu, cz52, 0);
        ey5 ey5 = new ey5(this.j2);
        this.l2 = new cv(uu, ey5, 0);
        this.m2 = o64.c(iv2.a.a);
        dh7 dh7 = new dh7(this.m2);
        fv fv = new fv(uu, dh7, 0);
        this.n2 = o64.c(new vk2(this.F, this.j2, this.k2, this.l2, fv));
        // Closes the B1 cycle. o38 needs n2, which needs j2, k2 and l2 from i2, which in turn
        // depends through q92 on providers that already took B1. Binding any earlier would hand
        // o38 a null n2.
        qs3.a(this.B1, new o38(this.n2, this.F));
        g3e g3e = new g3e(this.B1);
        this.o2 = new ls8(hs, g3e);
        // p2 is read through w06 and v06 by ks8, the last input of q2, before it has a target.
        this.p2 = new qs3<>();
        w06 w06 = new w06(this.p2);
        v06 v06 = new v06(w06);
        ks8 ks8 = new ks8(hs, v06);
        // q2 combines seventeen inputs. Four are hs-based (k1, m1, o2 and ks8), seven are
        // os8-based (o1, p1, q1, r1, s1, t1 and u1), and the rest are j1, l1, v1, m0, B0 and A1.
        this.q2 = o64.c(new ts8(this.j1, this.k1, this.l1, this.m1, this.o1, this.p1, this.q1, this.r1, this.s1, this.t1, this.u1, this.v1, this.m0, this.B0, this.A1, this.o2, ks8));
        p8e p8e = new p8e(this.q2);
        // Closes the p2 cycle. p49 receives p8e, which wraps q2, and q2 reaches p2 through ks8, so
        // this binding must follow q2. The resulting target also feeds r2 and E4 and is cast to
        // wbb in s1().
        qs3.a(this.p2, o64.c(new p49(l, this.X0, this.m, this.Z0, this.a1, this.b1, this.c1, this.A, this.h1, this.i1, p8e, this.e1, this.g1)));
        this.r2 = new hnf(this.p2);
        this.s2 = new o60(n, this.O0, this.n0);
        this.t2 = new e47(this.u, 0);
        this.u2 = o64.c(new v60(n, this.O, this.u, this.A));
        this.v2 = o64.c(new p60(n, this.s2, this.t2, this.u2, this.u, this.H1, this.n0, this.s0));
        this.w2 = o64.c(zr3.a.a);
        a57 a57 = new a57(this.I);
        p47 p47 = new p47(this.O0);
        y47 y47 = new y47(p47);
        this.x2 = new w47(a57, y47, this.g1, this.v1);
        this.y2 = new e47(this.x2, 2);
        // z2 wraps the a_4 argument and starts the cha and fha chain that ends in C2, the last of
        // D2's nine inputs. D5 in S0 also reads z2.
        this.z2 = new s0d(a_4);
        this.A2 = new cha(this.z2);
        this.B2 = o64.c(hha.a.a);
        this.C2 = new fha(this.A2, this.B2);
        this.D2 = new cbc(this.U, this.v2, this.Y0, this.Q1, this.Z1, this.w2, this.y2, this.J1, this.C2);
        this.E2 = new ob4();
        qab<Context> m4 = this.m;
        this.F2 = new bx2(this.C1, m4, 0);
        this.G2 = new ebc(this.F2, m4);
        this.H2 = o64.c(m68.a.a);
        this.I2 = new w4e(this.H2, this.v1);
        qab<Context> m5 = this.m;
        this.J2 = new fj7(l, m5);
        this.K2 = new snf(m5, this.J2);
        this.L2 = o64.c(new w35(this.x1));
        // M2 is the FirebaseAnalytics provider built from b and m. O2 combines it with m and ngg,
        // and O2 is the first of nj4's eight inputs, so it reaches h3's target.
        this.M2 = o64.c(new a3e(b, this.m));
        this.N2 = new rgg();
        qab<Context> m6 = this.m;
        i56 i56 = new i56(m6, this.N2);
        ngg ngg = new ngg(ye, i56);
        this.O2 = o64.c(new cc0(m6, this.M2, ngg, 1));
        qs3 u3 = this.u;
        n14 n14 = new n14(u3, 0);
        zc zc = new zc(ez, n14);
        qab<qr7> qab3 = this.O;
        gd gd = new gd(qab3, 0);
        hd hd = new hd(gd);
        cd cd = new cd(this.J);
        ad ad = new ad(cd);
        m16 m16 = new m16(ad);
        this.P2 = new id(zc, hd, m16);
        fs8 fs8 = new fs8(this.q2, this.P2);
        i77 i77 = new i77(fs8, 1);
        this.Q2 = new ez8(v2e, i77, 1);
        this.R2 = new bx3(u3, qab3);
        this.S2 = new y80(this.R2, 0);
        hh hh = new hh(qab3);
        this.T2 = new fh(hh);
        this.U2 = o64.c(gwc.a.a);
        fja fja = new fja(this.O, 0);
        this.V2 = o64.c(new dja(fja, this.s0));
        yd6 yd6 = new yd6(this.e2);
        xr8 xr8 = new xr8(f1, yd6);
        this.W2 = new cjd(this.V2, xr8);
        this.X2 = new uz5(this.V2);
        this.Y2 = new rl5(this.O0, 0);
        this.Z2 = new cm5(this.O);
        c7c c7c = new c7c(this.U0);
        this.a3 = new fl5(dl, c7c, 0);
        this.b3 = o64.c(new il5(gl, this.m0));
        this.c3 = o64.c(new am5(this.Y2, this.Z2, this.a3, this.b3, this.n1, this.s0));
        this.d3 = new zc(this.c3);
        em5 em5 = new em5();
        qab<jb9> qab4 = this.F;
        ll5 ll5 = new ll5(em5, qab4);
        pl5 pl5 = new pl5(qab4, 0);
        lm5 lm5 = new lm5();
        hl5 hl5 = new hl5();
        gm5 gm5 = new gm5(ll5, pl5, lm5, hl5);
        nl5 nl5 = new nl5(gm5, this.c3, this.A);
        this.e3 = o64.c(new cl5(nl5, this.g1));
        tr8 tr8 = new tr8(this.e3, 1);
        q4f q4f = new q4f(this.d3, tr8);
        aja aja = new aja(this.X2, q4f);
        this.f3 = o64.c(new yia(this.W2, this.B0, aja));
        tq2 tq2 = new tq2(this.V2, 1);
        qr3 qr3 = new qr3(tq2, 2);
        d6a d6a = new d6a(this.f3, qr3);
        this.g3 = new po0(v2e, d6a);
        // h3 gets its target only after nj4 exists. Until then by8, and through it i3 and A3,
        // already hold it, and later c5, C4, l6, X6 and others read it too.
        this.h3 = new qs3<>();
        by8 by8 = new by8(this.h3);
        gk5 gk5 = new gk5(by8, 0);
        wx3 wx3 = new wx3(uy, gk5);
        an0 an0 = new an0(by8, 1);
        vy8 vy8 = new vy8(uy, an0);
        ok4 ok4 = new ok4(wx3, vy8);
        this.i3 = o64.c(new ez8(dz, ok4, 0));
        this.j3 = new ty8(this.O);
        this.k3 = new dy8(this.O0);
        this.l3 = o64.c(new i46(this.u));
        g5f g5f = new g5f();
        this.m3 = o64.c(new qy8(j3, k3, l3, g5f));
        qab<jbf> qab5 = this.s0;
        d6 d6 = new d6(qab5, 2);
        this.n3 = new xy8(uy, d6);
        this.o3 = new pj7(this.m3, n3);
        this.p3 = new q32(this.m3);
        s6 s6 = new s6(this.d2);
        this.q3 = new yy8(uy, s6);
        jv5 jv5 = new jv5(this.m3, qab5);
        this.r3 = new ij7(this.m3, jv5);
        this.s3 = new q9d(this.m3);
        this.t3 = new z48(this.m3);
        this.u3 = new y36(this.m3);
        this.v3 = new tv5(this.m3, 0);
        this.w3 = o64.c(new j59(i));
        g00 g00 = new g00(this.O0);
        this.x3 = new y00(g00);
        d10 d10 = new d10(this.e2, this.x3);
        i00 i00 = new i00(h3, d10);
        this.y3 = o64.c(new huf(this.w3, this.B0, i00));
        this.z3 = new u00(t, this.y3);
        si7 si7 = new si7(this.z3, 0);
        wy8 wy8 = new wy8(uy, si7);
        // A3 joins fourteen inputs: m, B0, m0 and i3; the seven m3-based providers o3, p3, r3, s3,
        // t3, u3 and v3; and the uy-based q3, n3 and wy8.
        this.A3 = o64.c(new fz8(this.m, this.B0, this.m0, this.i3, this.o3, this.p3, this.q3, this.r3, this.s3, this.t3, this.u3, this.v3, this.n3, wy8));
        pl5 pl52 = new pl5(this.A3, 1);
        x2e x2e = new x2e(v2e, pl52);
        xc xc = new xc(this.P2);
        yc yc = new yc(j3b, xc);
        nj4 nj4 = new nj4(this.O2, this.Q2, this.S2, this.T2, this.U2, this.g3, x2e, yc);
        // Closes the h3 cycle. jy3 takes nj4, whose x2e input reads A3, and A3 depends through i3
        // on by8 over h3. The binding therefore has to follow both A3 and nj4.
        qs3.a(this.h3, o64.c(new jy3(b, this.L2, nj4)));
        qs3 h31 = this.h3;
        // B3, C3 and F3 wrap the now-bound h3. F3 feeds G3 and then H3, and W0 and X0 reuse F3 and
        // G3.
        this.B3 = new df8(h31);
        this.C3 = new f42(h31);
        this.D3 = o64.c(new xi9(vu1, new ki4(this.u, 2)));
        this.E3 = new b8d(z7d, this.D3);
        this.F3 = new xi9(this.h3);
        this.G3 = o64.c(new kj9(this.F3));
        this.H3 = new f32(this.G3);
        this.I3 = new y9a(this.m, 1);
        // The helpers must run in this order. N0 reads J3, K3, L3, P3, Q3, U3 and V3 set by M0; O0
        // needs h4, i4, j4 and k4 from N0; Q0 reads J4, K4 and N4 from P0; R0 reads R4 and S4 from
        // Q0. S0 binds U0 using R0's fields, and each later helper likewise reads what earlier
        // ones assigned.
        M0(c1, dl, l5a, xc1, sa, ie);
        N0(x, wf);
        O0(i1, uu, ks, gx);
        P0(gge, h, z7d, nl, l);
        Q0(fwd, h, w, ic);
        R0();
        S0(z7d, a_4, ui);
        T0(i1g, n, v7d);
        U0(l, gp, mm, wvg);
        V0(g, q, glf);
        W0(z7d, kl, dvd, i2);
        X0(dvd, h1);
        Y0(i, nog, nl, l, gp, j, v2e, x);
        Z0(l, gp, xr, f8f, dvd, ks, avc);
        a1(l, kma, m, be, gp1, vu2, sv);
        b1(z7d, l, xr, ye);
        c1(xr, ye, vu2);
    }

    /**
     * f0 and g0 are static and read no component state. Each call returns a new zia or mc3 built
     * over a new t14 or s14.
     */
    public static zia f0() {
        return new zia(new t14());
    }

    public static mc3 g0() {
        return new mc3(new s14());
    }

    /**
     * The g80 overrides follow one pattern. Each returns a new object built from self, and those
     * that forward their argument pass on the aa or gy they received. Nothing is kept between
     * calls, so two calls yield two separate instances.
     */
    @Override
    public final z63 A(gy gy) {
        return new z63(this.self);
    }

    /**
     * Pairs a fresh z0() result, which is s46 over p46 over Q1's value, with a wy5 built from v4's
     * current value and a new vqf.
     */
    public final u46 A0() {
        return new u46(z0(), new wy5(this.v4.get(), new vqf()));
    }

    @Override
    public final u73 B(aa aa) {
        return new u73(this.self, aa);
    }

    public final w46 B0() {
        // Declared as w46 but returns an x46 built from the current Context. C0, n1, o0, x0, y0
        // and z0 likewise return an object of another class than their declared return type.
        return new x46(this.m.get());
    }

    @Override
    public final w63 C(gy gy) {
        return new w63(this.self, gy);
    }

    public final z46 C0() {
        return new a56(v0());
    }

    @Override
    public final o73 D(aa aa) {
        return new o73(this.self, aa);
    }

    public final d56 D0() {
        // Builds a new e56 from the Context, a new r1f, the k7 value set in Z0 and a full A0()
        // result, so each call also rebuilds the z0, y0 and wy5 chain.
        return new e56(this.m.get(), new r1f(), this.k7.get(), A0());
    }

    @Override
    public final f73 E(aa aa) {
        return new f73(this.self, aa);
    }

    public final t56 E0() {
        return new t56(this.m.get());
    }

    @Override
    public final j73 F() {
        return new j73(this.self);
    }

    /**
     * e2 is a pz5 rather than a qab, and its get result is cast to sd6. F0, G0, H0 and s1 all
     * depend on that cast, which throws ClassCastException if the value is of another type.
     */
    public final xd6 F0() {
        return new xd6((sd6) this.e2.get());
    }

    @Override
    public final a73 G(aa aa) {
        return new a73(this.self, aa);
    }

    public final vd6 G0() {
        return new vd6((sd6) this.e2.get());
    }

    @Override
    public final i73 H() {
        return new i73(this.self);
    }

    public final be6 H0() {
        return new be6((sd6) this.e2.get(), d1());
    }

    @Override
    public final m83 I(gy gy) {
        return new m83(this.self, gy);
    }

    public final ne6 I0() {
        return new ne6(this.T6.get());
    }

    @Override
    public final j83 J() {
        return new j83(this.self);
    }

    public final o37 J0() {
        return new o37(this.m.get());
    }

    @Override
    public final x63 K(gy gy) {
        return new x63(this.self);
    }

    public final v47 K0() {
        mgd mgd = this.I.get();
        z47 z47 = new z47(mgd);
        aze aze = new aze();
        // O0's value is cast to qu here and also in o1, p1 and t0. That value comes from the vu
        // provider bound at the end of the O0() helper.
        qu qu = (qu) this.O0.get();
        o47 o47 = new o47(qu);
        x47 x47 = new x47(o47);
        CoroutineDispatcher dispatcher = i1();
        MainCoroutineDispatcher main = Dispatchers.getMain();
        y72.a(main);
        return new v47(z47, aze, x47, dispatcher, main);
    }

    @Override
    public final s83 L() {
        return new s83(this.self);
    }

    public final y67 L0() {
        return new y67((me9) this.c2.get());
    }

    @Override
    public final p63 M(aa aa) {
        return new p63(this.self, aa);
    }

    /**
     * Builds what N0's X3 needs: J3 over I3, K3 over O0, L3 over c3 and f3, P3 from M3 and N3, Q3
     * over the still-unbound L1, U3 from R3, S3 and T3, and finally V3.
     */
    public final void M0(jo7 jo, dl5 dl, l5a l5a, xc7 xc1, sa7 sa, ie3 ie) {
        y9a y9a = this.I3;
        wjd wjd = new wjd(y9a, 1);
        this.J3 = new ky5(jo, wjd);
        this.K3 = new d6(this.O0, 1);
        q5a q5a = new q5a(this.f3, 0);
        el5 el5 = new el5(dl, q5a);
        this.L3 = new ff8(this.c3, el5);
        this.M3 = o64.c(new g3f());
        oe8 oe8 = new oe8(this.O0, 1);
        this.N3 = o64.c(new b3f(oe8));
        this.O3 = o64.c(new wof(this.M3, this.N3));
        // P3 reads M3 through q1e, da, c36, a36 and O3, and reads N3 through q1e and O3, so all
        // these wrappers point at the same M3 and N3 providers.
        this.P3 = o64.c(new i3f(this.B0, this.m0, this.O3, new q1e(this.M3, this.N3), new da(this.M3, 1), new c36(this.M3), new c3f(l5a, new jh7(this.d2, 0)), new a36(this.M3)));
        this.Q3 = new uf7(this.L1);
        this.R3 = new teb(sa, new x36(this.d3));
        this.S3 = new ueb(sa, new sid(this.s0));
        this.T3 = o64.c(new yeb());
        this.U3 = o64.c(new cfb(this.R3, this.S3, this.T3, this.m0));
        this.V3 = o64.c(ome.a.a);
    }

    @Override
    public final i83 N(gy gy) {
        return new i83(this.self, gy);
    }

    /**
     * Builds X3, the bf8 provider over 29 inputs that include J3, K3, L3, P3, Q3 and U3 from M0.
     * It then builds the settings provider ne9, which becomes c2's target. P1's target hh7 wraps
     * c2, so c2 is bound first.
     */
    public final void N0(x92 x, wf0 wf) {
        t32 t32 = new t32(this.L1, this.V3);
        this.W3 = new lc3();
        this.X3 = o64.c(new bf8(this.W0, this.r2, this.o0, this.A, this.O0, this.D2, this.u, this.c0, this.K, this.E2, this.G2, this.I2, this.K2, this.B3, this.C3,
                this.E3, this.H3, this.J3, this.K3, this.P2, this.B0, this.q2, this.L3, this.A3, this.P3, this.Q3, this.U3, t32, this.W3));
        this.Y3 = o64.c(gs9.a.a);
        e14 e14 = new e14(new aj7(this.z3, this.e1), 1);
        z92 z92 = new z92(x, e14);
        this.Z3 = new aa2(x, new ej7(this.e1), 0);
        this.a4 = o64.c(new c13(this.g1, z92, this.Z3));
        this.b4 = new xf0(wf);
        this.c4 = o64.c(new m47(this.x2));
        this.d4 = new wx3(new xx3(this.J, this.O));
        x9d x9d = new x9d(this.d4);
        this.e4 = x9d;
        this.f4 = o64.c(new y92(this.J));
        // g4 is built once and used twice: it is stored in its own field and also passed as the
        // last of ne9's seventeen inputs.
        qab<q8a> qab = o64.c(new r8a(new m8a(this.B1), new u40(this.J, this.F, 1), this.s0));
        this.g4 = qab;
        // ne9 receives U0 while U0 still has no target. S0 binds U0 later, after e8d is built.
        qab settingsProvider = o64.c(new ne9(this.T0, this.u, this.Z, this.z0, this.U0, this.A, this.X3, this.M, this.m2, this.Y3, this.a4, this.L, this.b4, this.c4, this.e4, this.f4, qab));
        qs3 qs3 = this.c2;
        qs3.a(qs3, settingsProvider);
        hh7 hh7 = new hh7(qs3);
        qs3 qs32 = this.P1;
        qs3.a(qs32, hh7);
        // h4 combines the constructor's f31 and q31 fields with the P1 just bound. O0's g31
        // provider and R0's g3c then read h4.
        this.h4 = o64.c(new ue(this.Q0, this.R0, qs32, 1));
        this.i4 = new bc(this.J1, 0);
        this.j4 = new d42(this.J1, 0);
        this.k4 = new dof(this.N1, this.Q1);
    }

    @Override
    public final q63 O(aa aa) {
        return new q63(this.self, aa);
    }

    /**
     * Binds the last two constructor-created instances, L1 and O0. L1 is bound first. The chain
     * from m4 through n4, u4, x4 and y4 then ends in the vu provider that becomes O0's target.
     */
    public final void O0(tu tu, uu uu, ks1 ks, gx9 gx) {
        ee6 ee6 = new ee6(this.e2, this.P1);
        this.l4 = ee6;
        // Becomes L1's target. The cast in v0() to com.elrefen.messenger.bottomnavbar.domain.a
        // relies on g31 producing that type.
        qab bottomNavProvider = o64.c(new g31(this.h4, this.i4, this.j4, this.s0, this.k4, ee6));
        qs3 qs3 = this.L1;
        qs3.a(qs3, bottomNavProvider);
        // ty5 and f31 wrap L1, which now holds the g31 provider, so that m4 can read it.
        ty5 ty5 = new ty5(qs3, 0);
        f31 f31 = new f31(ty5, 1);
        this.m4 = o64.c(new zn8(this.B0, this.P0, this.s0, this.A, f31));
        lt5 lt5 = new lt5(this.m4, 1);
        this.n4 = new o9d(this.z0, this.M0, lt5);
        this.o4 = o64.c(h9c.a.a);
        sw sw = new sw(this.o4, this.F);
        vx vx = new vx(this.F);
        this.p4 = new sac(sw, this.E0, vx);
        gn2 gn2 = new gn2(this.A, 0);
        this.q4 = new no2(this.A, this.r, gn2);
        this.r4 = o64.c(new jg6(this.F));
        this.s4 = o64.c(ho2.a.a);
        ev ev = new ev(uu, 0);
        kw5 kw5 = new kw5();
        bv bv = new bv(uu, kw5, 0);
        this.t4 = o64.c(new r20(ev, bv, this.F, this.E0, this.z0));
        // u4 draws on gx, six providers built just above (n4, p4, q4, r4, s4 and t4) and the
        // constructor's n2.
        this.u4 = new ph6(gx, this.n4, this.p4, this.q4, this.r4, this.s4, this.t4, this.n2);
        this.v4 = o64.c(new g30(this.K3, 1));
        this.w4 = new ls1(ks, this.v4);
        this.x4 = o64.c(new ow(this.E0, this.u, this.F0, this.u4, this.w4));
        this.y4 = o64.c(new tx(this.f0, this.k0, this.l0, this.A, this.A0, this.z0, this.u, this.x4, this.r4));
        // vu over tu, y4, A, i1 and g1 becomes O0's target. This connects every earlier reader of
        // O0, from the constructor's j32 onward.
        qab qab = o64.c(new vu(tu, this.y4, this.A, this.i1, this.g1, 0));
        qs3.a(this.O0, qab);
    }

    @Override
    public final u63 P() {
        return new u63(this.self);
    }

    /**
     * Sets up the ke8 provider z4 shared by A4 and B4, E4 over p2, F4 over O0 and the I4 bundle.
     * J4 is reached through a chain of wrappers that starts at Z1 and passes V into fvf. K4 and N4
     * are the other pieces that Q0's g46 needs.
     */
    public final void P0(gge gge, h46 h, z7d z7d, nl2 nl, l49 l) {
        this.z4 = o64.c(new ke8());
        this.A4 = o64.c(new lt5(l, this.z4, 2));
        this.B4 = o64.c(new v49(l, this.z4));
        this.C4 = new ae6(this.h3, 1);
        this.D4 = new x26(new pfd(this.N), 1);
        this.E4 = new z3c(new n8e(this.p2));
        this.F4 = new a8d(z7d, new ak2(this.O0));
        this.G4 = o64.c(b32.a.a);
        this.H4 = o64.c(new ykg(this.G4));
        this.I4 = new xt5(this.c0, this.n0, this.F4, this.H4);
        l06 l06 = new l06(this.Z1);
        ry0 ry0 = new ry0(nl, l06);
        us2 us2 = new us2(ry0, 0);
        fh fh = new fh(gge, us2);
        fvf fvf = new fvf(fh, this.V);
        ptf ptf = new ptf(this.O0, fvf);
        i46 i46 = new i46(h, ptf);
        this.J4 = o64.c(new tv5(i46, 1));
        this.K4 = new gk5(this.b0, 2);
        this.L4 = new gj2(l, this.m);
        this.M4 = o64.c(new b85(this.m, this.L4, this.A));
        this.N4 = new ql0(this.M4);
    }

    @Override
    public final l83 Q(aa aa) {
        return new l83(this.self, aa);
    }

    /**
     * Completes g46 with O4 and P4 to build Q4 and then R4. It then assembles Z4, an se8 over ten
     * inputs from P0 and this method; its gtf input wraps U4, which wraps T4.
     */
    public final void Q0(fwd fwd, h46 h, w24 w, ic3 ic) {
        lm0 lm0 = new lm0(this.J, 0);
        this.O4 = new hm0(lm0);
        this.P4 = o64.c(new d80(fwd, this.m));
        this.Q4 = new j46(h, new g46(this.J4, this.b0, this.K4, this.N4, this.O4, this.P4));
        this.R4 = new a46(this.Q4, this.e0);
        this.S4 = new unf(this.K2);
        lt5 lt5 = new lt5(w, new v24(this.O0, 1), 3);
        this.T4 = o64.c(new kvf(lt5, new q49(this.M, 2), new k36(this.s0)));
        this.U4 = new y4d(this.T4);
        gtf gtf = new gtf(this.U4);
        i77 i77 = new i77(this.c3, 0);
        this.V4 = new h77(i77, this.X3);
        this.W4 = new vof(this.P3);
        kof kof = new kof(new mna(this.y2, this.x2));
        this.X4 = new yof(this.B0, new b10(this.z3, this.x3));
        this.Y4 = new nw(this.W3, new jc3(ic, new u36(this.d3)), this.g1);
        this.Z4 = new se8(this.E4, this.I4, this.R4, this.S4, gtf, this.V4, this.W4, kof, this.X4, this.Y4);
    }

    @Override
    public final n83 R(gy gy) {
        return new n83(this.self, gy);
    }

    /**
     * Builds b5, a k7c over ten inputs that share eight with Z4 and replace gtf and kof with a8
     * (over a5 and B0) and j32 (over k32 and kl0). It then builds the smaller wrappers c5 through
     * q5 that S0 passes to e8d.
     */
    public final void R0() {
        this.a5 = new g3c(this.L1, this.h4);
        a8 a8 = new a8(1, this.a5, this.B0);
        k32 k32 = new k32(new kl0(this.O));
        j32 j32 = new j32(k32, 0);
        this.b5 = new k7c(this.R4, this.E4, this.I4, this.S4, this.V4, this.W4, a8, this.X4, j32, this.Y4);
        this.c5 = new bsa(this.h3, 1);
        this.d5 = new wi4(this.R2);
        this.e5 = o64.c(new fja(new r77(this.O, 1), 1));
        this.f5 = new poc(this.e5);
        this.g5 = new sq4(new fb8(this.h3), 2);
        this.h5 = new bad(this.c3);
        this.i5 = new mof(new fad(this.V2));
        this.j5 = new b47(this.L1, 1);
        this.k5 = new tv4(this.B0, this.a5, new l3c(this.Q1, 0), this.e0);
        this.l5 = new b5(this.j2, 1);
        this.m5 = new iv5(this.E1, this.l5, this.a4);
        this.n5 = new l7d(this.L0, this.n0, this.O0);
        this.o5 = new us2(this.n5, 1);
        this.p5 = new zi4(this.n2, 0);
        this.q5 = new b14(this.n2, 0);
    }

    @Override
    public final u83 S(gy gy) {
        return new u83(this.self, gy);
    }

    /**
     * Pairs R1, S1, T1 and U1 each with a4 to form r5 through u5, and builds the local n46, wu5,
     * s16 and t06, each of which pairs a provider with l5 and a4.
     */
    public final void S0(z7d z7d, r0d r0d, ui5 ui) {
        this.r5 = new et5(this.R1, this.a4);
        this.s5 = new mu5(this.S1, this.a4);
        this.t5 = new zy5(this.T1, this.a4);
        this.u5 = new rt5(this.U1, this.a4);
        this.v5 = o64.c(new tbg(this.B1, this.V2));
        n46 n46 = new n46(this.v5, this.l5, this.a4);
        wu5 wu5 = new wu5(this.W1, this.l5, this.a4);
        s16 s16 = new s16(this.a2, this.l5, this.a4);
        t06 t06 = new t06(this.b2, this.l5, this.a4);
        // e8d takes fifty-four inputs, spanning the constructor's providers and fields from M0
        // through R0, plus the eight a4-paired wrappers built just above.
        qab navigatorProvider = o64.c(new e8d(z7d, this.A, this.e0, this.O0, this.A4, this.B4, this.a0, this.Y1, this.Q1, this.N1, this.Z1, this.X1, this.Q, this.Y0, this.Y, this.c2, this.C1, this.D1, this.u, this.C4,
                this.D4, this.Z4, this.b5, this.c5, this.V1, this.d5, this.T4, this.l3, this.b1, this.f5, this.g5, this.P2, this.q2, this.h5, this.i5, this.A3, this.a4, this.a5, this.j5, this.A0, this.k5, this.B0, this.m5, this.o5,
                this.p5, this.q5, this.r5, this.s5, this.t5, this.u5, n46, wu5, s16, t06));
        // U0 gets its target only here, after N0's ne9 and the constructor's c7c already hold it.
        // Everything e8d needs must therefore exist before this line, which is why S0 runs after
        // R0.
        qs3.a(this.U0, navigatorProvider);
        this.w5 = o64.c(new f80(this.C0));
        // x5 and y5 are both built from r0d and m. z5 combines them through fi and ry0, and T0
        // reuses them in the jy3 passed to J5.
        this.x5 = new x36(r0d, this.m);
        this.y5 = new u36(r0d, this.m);
        ry0 ry0 = new ry0(this.y5);
        fi fi = new fi(this.x5, ry0);
        this.z5 = o64.c(new ka1(r0d, fi));
        this.A5 = new q0d(this.u, this.M, this.H);
        this.B5 = new wzc(ui, new i36(this.s0));
        this.C5 = new kj9(ui, new f36(this.s0));
        this.D5 = new xg7(this.z2, 1);
        this.E5 = new amf(this.u, new isa(this.A5, this.D5, this.u));
        this.F5 = new o16(this.D4);
    }

    @Override
    public final r63 T(aa aa) {
        return new r63(this.self, aa);
    }

    /**
     * Builds G5, the o0d provider over ten inputs, seven of them set in S0. It then layers J5 and
     * K5 on G5 and I5; K5 ends with H1. L5 combines the n60 and v7d helpers with v2, u, n0, B0, l4
     * and K5.
     */
    public final void T0(i1g i1g, n60 n, v7d v7d) {
        this.G5 = o64.c(new o0d(this.z5, this.A, this.A5, this.u, this.B5, this.C5, this.E5, this.D5, this.F5, new a0d(this.O0)));
        this.H5 = o64.c(new ba2(i1g, this.m));
        this.I5 = new ki7(this.s0, 0);
        this.J5 = new qi7(this.G5, new jy3(this.x5, this.y5), this.I5, new ovf(this.d4, this.I5, new pvf(this.G5)));
        this.K5 = new yg7(new kk7(this.G5, this.I5, this.u), this.J5, new qh7(new p80(this.G5, 1), this.u), this.H1);
        this.L5 = o64.c(new aof(new q60(n, new m02(this.v2)), new r60(), new t60(), new s60(n, this.v2, this.u, this.n0), new u60(n, new j6c(this.v2)), this.u, new i60(v7d, new de6(this.l4)), this.B0, new j60(v7d, new xg7(this.K5, 0))));
        this.M5 = o64.c(iec.a.a);
    }

    @Override
    public final v73 U() {
        return new v73(this.self);
    }

    /**
     * Builds O5 from four views of m4 (ky5, r77, fbd and N5) plus J5 and K5 from T0, b0, Z and w4.
     * It then builds U5 and V5 over O0, B1 and the mm-based T5, and Y5 and a6 over c2, e2 and h3.
     */
    public final void U0(l49 l, gp2 gp, mm0 mm, wvg wvg) {
        ky5 ky5 = new ky5(this.m4);
        r77 r77 = new r77(this.m4, 0);
        fbd fbd = new fbd(this.m4, 0);
        this.N5 = new wj5(this.m4);
        this.O5 = o64.c(new wo8(ky5, r77, new j52(fbd, this.J5, this.K5), this.b0, this.Z, this.N5, this.w4));
        this.P5 = o64.c(yne.a.a);
        this.Q5 = new c30(this.O0);
        this.R5 = o64.c(new g30(this.B1, 0));
        this.S5 = o64.c(new kk4(this.m, 0));
        this.T5 = o64.c(new fl5(mm, this.S5, 1));
        this.U5 = o64.c(new k30(this.Q5, this.R5, this.T5));
        this.V5 = o64.c(new a30(this.B0, new i02(this.U5), this.v1, this.r, new id7()));
        this.W5 = new q49(new z49(), 1);
        this.X5 = new ce9(gp, new p36(this.c2));
        this.Y5 = new u2e(this.b0, this.X5, this.e2, new x4(new b5(this.m, 0), 0));
        this.Z5 = o64.c(new e93(this.m));
        this.a6 = o64.c(new yj4(this.h3, this.Y5, this.m2, this.e0, this.K0, this.Z5, this.B0));
        this.b6 = o64.c(new x49(l, this.m));
    }

    @Override
    public final v83 V(gy gy) {
        return new v83(this.self, gy);
    }

    /**
     * Builds c6 and d6 over e1 and Z3, f6 over h3 and z1, the h6 cycle, and o6 over q2, n6 and v4,
     * which p6 then wraps.
     */
    public final void V0(kka kka, q q, glf glf) {
        zc5 zc5 = new zc5(this.e1);
        this.c6 = o64.c(new p5c(this.u, zc5));
        this.d6 = o64.c(new f5c(this.c6, this.Z3, this.g1));
        this.e6 = o64.c(new p80(this.m, 0));
        this.f6 = o64.c(new a60(new t50(this.h3, this.z1), this.m2));
        this.g6 = new cxd(glf, new sk4(this.m));
        // h6 is created and bound within this method. a87 receives it empty, and it is then bound
        // to gxd, whose owd input wraps a87 through z77. The cycle stays inside V0.
        qs3 qs3 = new qs3<>();
        this.h6 = qs3;
        vk7 vk7 = new vk7(this.z3, this.s0);
        a87 a87 = new a87(this.B0, qs3, this.v1, vk7);
        z77 z77 = new z77(a87);
        owd owd = new owd(kka, z77);
        qs3.a(qs3, o64.c(new gxd(this.g6, owd)));
        this.i6 = o64.c(m14.a.a);
        this.j6 = new lt5(this.t4, 0);
        this.k6 = new scb(this.F);
        this.l6 = new ucb(this.h3);
        this.m6 = o64.c(new zm0());
        this.n6 = o64.c(new an0(this.m6, 0));
        e14 e14 = new e14(this.v4, 0);
        this.o6 = o64.c(new y45(this.k6, this.b0, this.l6, this.A, this.q2, this.n6, e14));
        this.p6 = new nt5(this.o6);
        this.q6 = new ki4(this.m, 1);
        this.r6 = new yu9(this.m);
    }

    @Override
    public final t73 W() {
        return new t73(this.self);
    }

    /**
     * Builds the kl-based chain from t6, u6 and b6 up to w6, then y6 and z6 over x6. A6, B6 and C6
     * follow; X0 reads C6 and B6, and b1 reads B6 again.
     */
    public final void W0(z7d z7d, kl5 kl, dvd dvd, i40 i) {
        this.s6 = o64.c(new vi9(this.M));
        this.t6 = o64.c(new n26(this.s6, 1));
        this.u6 = new gv9(this.m, this.V0, this.b6);
        tkd tkd = new tkd(this.u6);
        nj9 nj9 = new nj9(kl, this.t6, tkd);
        vs1 vs1 = new vs1(this.t6, this.u6);
        xs8 xs8 = new xs8(this.b6);
        // mj9 joins kl, m, q6, P4, r6, A, u and the three wrappers nj9, vs1 and xs8 built just
        // above. oj9 then adds n4f, h4f, u6 and sj7 over t6.
        mj9 mj9 = new mj9(kl, this.m, this.q6, this.P4, this.r6, this.A, this.u, nj9, vs1, xs8);
        this.v6 = new zi9(this.z1);
        // n4f and h4f take the same three inputs: F3, v6 and G3. n4f is also passed on to w6.
        n4f n4f = new n4f(this.F3, this.v6, this.G3);
        h4f h4f = new h4f(this.F3, this.v6, this.G3);
        sj7 sj7 = new sj7(this.t6);
        oj9 oj9 = new oj9(kl, mj9, this.u, n4f, h4f, this.u6, sj7);
        this.w6 = new t4b(oj9, this.c4, this.e2, n4f);
        this.x6 = new p50(this.O, 0);
        f40 f40 = new f40(this.O0);
        this.y6 = o64.c(new e50(this.x6, f40));
        nid nid = new nid(this.y6);
        b47 b47 = new b47(this.C0, 0);
        j40 j40 = new j40(i, b47);
        this.z6 = o64.c(new a50(this.x6, nid, j40));
        this.A6 = new cw9(this.A, this.C0, this.Q4);
        this.B6 = new c8d(z7d, new y80(this.U0, 1));
        this.C6 = new t17(dvd, this.C0);
    }

    public final a5 X() {
        return new a5(this.m.get());
    }

    /**
     * Builds G6 from the context, W0's C6 and three wrappers over E6, w6 and F6. It then builds
     * K6, an i20 over fourteen inputs drawn from V0, W0, U0, Q0 and N0's fields.
     */
    public final void X0(dvd dvd, cf1 cf) {
        g37 g37 = new g37(this.u, this.O, this.A);
        o17 o17 = new o17(this.O0);
        g47 g47 = new g47(this.u);
        x17 x17 = new x17(this.P4, this.m);
        this.D6 = new qc3();
        s17 s17 = new s17(dvd, new lid(this.D6));
        this.E6 = o64.c(new x27(g37, o17, this.u, this.A, g47, x17, s17));
        n14 n14 = new n14(this.E6, 1);
        f80 f80 = new f80(dvd, new ty5(this.w6, 1));
        this.F6 = new l4f(this.v6, this.G3);
        v17 v17 = new v17(dvd, new g30(this.F6, 2));
        this.G6 = new hcb(this.m, this.C6, n14, f80, v17);
        this.H6 = new p37(this.m);
        this.I6 = new jcb(this.H6);
        this.J6 = o64.c(new oq2(new qq2(this.O)));
        oe6 oe6 = new oe6(this.J6, 1);
        k76 k76 = new k76(cf, new gy5(new sc3(), 1));
        this.K6 = o64.c(new i20(this.j6, this.p6, this.w6, this.z6, this.c4, this.A6, this.B6, this.Q4, this.G6, this.I6, this.N5, oe6, k76, this.D6));
        this.L6 = o64.c(i33.a.a);
    }

    /**
     * First calls k0(), which builds an as3 over E's current value. It then returns a vc over a
     * new jx0, the O value through g4b and na3, and the J value through bd, i23 and l16.
     */
    public final vc Y() {
        k0();
        jx0 jx0 = new jx0();
        return new vc(jx0, new na3(new g4b(this.O.get())), new l16(new i23(new bd(this.J.get()))));
    }

    /**
     * Builds the M6 to Z6 group and a7, b7 and c7. c7 wraps J3 from M0 together with A, and Z0
     * reads U6 from here.
     */
    public final void Y0(i59 i, nog nog, nl2 nl, l49 l, gp2 gp, up1 up, v2e v2e, x92 x) {
        this.M6 = o64.c(new vwd(this.J));
        this.N6 = o64.c(gh8.a.a);
        this.O6 = o64.c(ew9.a.a);
        this.P6 = new hb8(this.O0);
        this.Q6 = new ee9(gp, new w5c(this.c2));
        this.R6 = o64.c(new bb8(this.s0));
        // S6 combines m, A and P0's M4 with wp1 over up and I0, plus a new vp1. up is the
        // constructor's j argument under another name.
        this.S6 = o64.c(new nv1(this.m, this.A, this.M4, new wp1(up, this.I0), new vp1()));
        this.T6 = o64.c(new joa(nog, this.m));
        this.U6 = new ql2(nl, new q46(this.Q1));
        this.V6 = o64.c(new c59(l, this.m));
        this.W6 = new y92(x, new oe6(this.T6, 0));
        this.X6 = new vt5(this.h3, 1);
        this.Y6 = o64.c(new w2e(v2e, new dj6(this.X6)));
        this.Z6 = o64.c(new uf7(v2e, new fhe(this.X6)));
        this.a7 = o64.c(new ik7(i, 1));
        this.b7 = new qr3(this.w2, 0);
        this.c7 = new r8e(new xt9(this.J3, this.A));
    }

    /**
     * Returns y3's current fuf. getClass() throws NullPointerException if the provider yields
     * null, so callers never receive null.
     */
    public final fuf Z() {
        fuf fuf = this.y3.get();
        fuf.getClass();
        return fuf;
    }

    /**
     * Chains l7 from Y0's U6, builds m7 over l7 and v4, and builds the four xr-based n7 to q7. Of
     * these, n7 reads m7 and k7, and o7 and q7 read M1.
     */
    public final void Z0(l49 l, gp2 gp, xr4 xr, f8f f8f, dvd dvd, ks1 ks, avc avc) {
        this.d7 = new ebe(this.J, this.s0);
        this.e7 = new mz5(gp, new i14(this.c2));
        this.f7 = new nyg(f8f, new oz2(this.m));
        this.g7 = new u17();
        this.h7 = new g50();
        this.i7 = new sg3(new yg3(this.m));
        this.j7 = o64.c(new y49(l, this.m));
        this.k7 = o64.c(u33.a.a);
        this.l7 = new lgg(xr, new t46(this.U6));
        v46 v46 = new v46(this.l7, new c30(ks, new xy5(this.v4)));
        this.m7 = v46;
        this.n7 = new av(xr, new f56(this.m, this.k7, v46), 2);
        this.o7 = new fv(xr, new b56(this.M1), 2);
        this.p7 = new dv(xr, new y46(this.m), 1);
        this.q7 = new bv(xr, new k26(new l26(this.M1, 0)), 1);
    }

    @Override
    public final d73 a(aa aa) {
        return new d73(this.self, aa);
    }

    /**
     * Reads m twice: once for x70's context, and once to query Settings.Secure for android_id,
     * which can come back null. It pairs them with a fresh itf from x1(), so each call also builds
     * a new dispatcher through x1, r0 and i0.
     */
    public final x70 a0() {
        Provider m = this.m;
        Context context = (Context) m.get();
        itf itf = x1();
        Context context1 = (Context) m.get();
        String androidId = Settings.Secure.getString(context1.getContentResolver(), "android_id");
        ky3 ky3 = new ky3(context1, androidId);
        return new x70(context, itf, ky3);
    }

    /**
     * Builds r7, s7 over Y0's P6 and P1, the be-based t7 and u7, and w7 over the kma chain. It
     * then builds the four handlers that y9d and C7 consume.
     */
    public final void a1(l49 l, kma kma, m98 m, be1 be, gp2 gp, vu7 vu1, sv9 sv) {
        this.r7 = new f14(this.v4);
        e9a e9a = new e9a(this.P6, new z8a(this.J));
        this.s7 = o64.c(new i8a(e9a, this.P1));
        this.t7 = new r6(be, new ir4(this.e2), 0);
        this.u7 = new s6(be, new kz5(new mz5(this.m)));
        aa2 aa2 = new aa2(kma, new xma(this.O0), 1);
        this.v7 = new mma();
        this.w7 = o64.c(new hna(aa2, new lma(kma, new jna(this.O, this.v7))));
        this.x7 = o64.c(new m49());
        this.y7 = new ev(m, 1);
        this.z7 = new hp2();
        this.A7 = new dt2();
        this.B7 = new tv9(sv, new pid(this.u6, this.u), 0);
        int c = y9d.c;
        List emptyList = Collections.EMPTY_LIST;
        // The list holds exactly y7, z7, A7 and B7 in that order and is sized for those four. y9d
        // pairs it with the shared immutable empty list, and C7 then combines y9d with T6, f4, u,
        // H1, o74 over f4, and x7.
        List handlers = new ArrayList<>(4);
        handlers.add(this.y7);
        handlers.add(this.z7);
        handlers.add(this.A7);
        handlers.add(this.B7);
        y9d y9d = new y9d<>(emptyList, handlers);
        this.C7 = o64.c(new l87(y9d, this.T6, this.f4, this.u, this.H1, new o74(this.f4, 2), this.x7));
        this.D7 = new hw5(this.s0);
    }

    /**
     * The one g80 method that returns a provider's value instead of a new object; it yields l's
     * jd8.
     */
    @Override
    public final jd8 b() {
        return this.l.get();
    }

    public final pl0 b0() {
        return new pl0(this.M4.get(), new aze());
    }

    /**
     * Builds E7 from m0, a1's D7 and k74 over h3 and a4. The remaining fields F7 through U7 are
     * mostly single providers or xr- and ye-based wrappers, reading B6, K1 and Z0's i7.
     */
    public final void b1(z7d z7d, l49 l, xr4 xr, ye6 ye) {
        xu xu = new xu(this.h3, 1);
        k74 k74 = new k74(this.m, xu, this.a4);
        this.E7 = o64.c(new gr4(this.m0, this.D7, k74));
        this.F7 = o64.c(new yt7());
        this.G7 = o64.c(new tdb(this.B1));
        this.H7 = o64.c(new s49(l, this.m, this.A, this.u));
        this.I7 = o64.c(t6b.a.a);
        this.J7 = o64.c(new q1f(this.B0));
        this.K7 = new d8d(z7d, new q7c(this.B6));
        this.L7 = new hv(xr, new p50(new an9(this.O0), 1), 1);
        this.M7 = o64.c(k33.a.a);
        this.N7 = o64.c(alg.a.a);
        this.O7 = new pgg();
        this.P7 = new cv(xr, new w26(this.K1), 1);
        this.Q7 = new mgg(xr, new ol2(this.i7));
        this.R7 = new qgg(ye, new fjg(this.m));
        this.S7 = o64.c(cya.a.a);
        this.T7 = o64.c(q39.a.a);
        this.U7 = new ogg();
    }

    @Override
    public final h73 c(aa aa) {
        return new h73(this.self, aa);
    }

    public final gm0 c0() {
        return new gm0(new km0(this.J.get()));
    }

    /**
     * The last helper. It reads V3 from M0, L4 from P0, X5 from U0 and U6 from Y0, so it must stay
     * after all of them. c8 joins H1, the a0 provider, U6, X5 and an e47 over O.
     */
    public final void c1(xr4 xr, ye6 ye, vu7 vu1) {
        this.V7 = new uv(ye, new v23(this.e2, 1));
        this.W7 = new iv(xr, new kk4(new kbd(this.V3), 1), 2);
        this.X7 = o64.c(jfg.a.a);
        this.Y7 = new ka1(this.L4, 1);
        this.Z7 = o64.c(nu9.a.a);
        this.a8 = o64.c(new bx2(this.Y7, this.Z7, 1));
        ba ba = new ba(this.L1, 1);
        this.b8 = o64.c(new x41(ba, new av(this.L1)));
        this.c8 = o64.c(new fga(this.H1, this.a0, this.U6, this.X5, new e47(this.O, 1)));
        this.d8 = o64.c(rtf.a.a);
        this.e8 = o64.c(new fm0(this.m, this.P4));
        this.f8 = o64.c(new gy5(this.m, 0));
        this.g8 = o64.c(new ct2());
    }

    @Override
    public final c73 d(aa aa) {
        return new c73(this.self, aa);
    }

    public final ConnectionMonitor d0() {
        // The return type requires com.elrefen.messenger.core.services.a to be a ConnectionMonitor.
        // q is built from cl(m, p).
        com.elrefen.messenger.core.services.a a1 = this.q.get();
        y72.a(a1);
        return a1;
    }

    public final gh7 d1() {
        return new gh7((me9) this.c2.get());
    }

    @Override
    public final o63 e(aa aa) {
        return new o63(this.self, aa);
    }

    public final ax2 e0() {
        return new ax2(this.C1.get(), this.m.get());
    }

    public final ji7 e1() {
        return new ji7(this.s0.get());
    }

    @Override
    public final k73 f(gy gy) {
        return new k73(this.self, gy);
    }

    /**
     * Pairs the Context with the AlarmManager value from H5, which T0 sets.
     */
    public final ks7 f1() {
        return new ks7(this.m.get(), this.H5.get());
    }

    @Override
    public final c83 g() {
        return new c83(this.self);
    }

    public final n38 g1() {
        return new n38(this.n2.get(), this.F.get());
    }

    @Override
    public final h63 h(gy gy) {
        return new h63(this.self, gy);
    }

    public final rg3 h0() {
        return new rg3(new xg3(this.m.get()));
    }

    /**
     * Calls z2e.a with the field b, w1 and y1, the same three inputs the constructor passed to new
     * z2e for z1, and wraps the resulting la1 in yi9. v1() builds on h1 on every call.
     */
    public final yi9 h1() {
        ju w1 = this.w1;
        z35 y1 = this.y1;
        la1 la = z2e.a(b, w1, y1);
        return new yi9(la);
    }

    @Override
    public final b83 i(aa aa) {
        return new b83(this.self, aa);
    }

    /**
     * i0, i1 and p0 differ only in the wrapper around o64.a(A): fj2, bp9 or u24. Each call builds
     * a new wrapper and converts it with ExecutorsKt.from, which needs that wrapper to be an
     * Executor, so callers get a new dispatcher every time.
     */
    public final CoroutineDispatcher i0() {
        CoroutineDispatcher dispatcher = ExecutorsKt.from(new fj2(o64.a(this.A)));
        y72.a(dispatcher);
        return dispatcher;
    }

    public final CoroutineDispatcher i1() {
        CoroutineDispatcher dispatcher = ExecutorsKt.from(new bp9(o64.a(this.A)));
        y72.a(dispatcher);
        return dispatcher;
    }

    @Override
    public final e73 j(aa aa) {
        return new e73(this.self, aa);
    }

    public final or3 j0() {
        return new or3(this.w2.get());
    }

    public final ir9 j1() {
        return new ir9(this.n.get(), this.o.get(), this.m.get());
    }

    @Override
    public final b73 k(aa aa) {
        return new b73(this.self, aa);
    }

    public final as3 k0() {
        return new as3(this.E.get());
    }

    /**
     * Uses the NotificationManager provider in the field V0, not the V0() helper, together with m
     * and U0's b6.
     */
    public final com.elrefen.messenger.notifications.domain.a k1() {
        return new com.elrefen.messenger.notifications.domain.a(this.m.get(), this.V0.get(), this.b6.get());
    }

    @Override
    public final a83 l(aa aa) {
        return new a83(this.self, aa);
    }

    /**
     * Fetches the keyguard system service from one Context read and passes a second Context read
     * to androidx.biometric.d.c. The getClass() calls throw NullPointerException if m yields null
     * or the service is absent, and they do so before the cast to KeyguardManager.
     */
    public final hy3 l0() {
        Provider m = this.m;
        Context context = (Context) m.get();
        context.getClass();
        Object systemService = context.getSystemService("keyguard");
        systemService.getClass();
        KeyguardManager manager = (KeyguardManager) systemService;
        Context context1 = (Context) m.get();
        context1.getClass();
        androidx.biometric.d.c c = new androidx.biometric.d.c(context1);
        androidx.biometric.d d1 = new androidx.biometric.d(c);
        return new hy3(manager, d1);
    }

    /**
     * Goes through the static gv.a with the stored i argument and a fresh a0(), so each call
     * repeats a0's android_id lookup and its dispatcher chain.
     */
    public final c3a l1() {
        return gv.a(this.i, a0());
    }

    @Override
    public final w73 m(gy gy) {
        return new w73(this.self);
    }

    public final c14 m0() {
        return new c14(this.v4.get());
    }

    public final koa m1() {
        return new koa(new eoa((ih) this.h3.get()));
    }

    @Override
    public final g73 n(aa aa) {
        return new g73(this.self, aa);
    }

    /**
     * Wraps a new c14 from m0(), which is itself built over v4's current value.
     */
    public final is1 n0() {
        c14 c14 = m0();
        return new is1(c14);
    }

    public final u5c n1() {
        return new v5c((me9) this.c2.get());
    }

    @Override
    public final n73 o(aa aa) {
        return new n73(this.self, aa);
    }

    public final g14 o0() {
        return new h14((me9) this.c2.get());
    }

    /**
     * Mixes a fresh k0() result with the current values of A, z0 and O0, the last cast to qu.
     */
    public final y6c o1() {
        return new y6c(k0(), this.A.get(), this.z0.get(), (qu) this.O0.get());
    }

    @Override
    public final p73 p(aa aa) {
        return new p73(this.self, aa);
    }

    public final CoroutineDispatcher p0() {
        CoroutineDispatcher dispatcher = ExecutorsKt.from(new u24(o64.a(this.A)));
        y72.a(dispatcher);
        return dispatcher;
    }

    public final k7d p1() {
        return new k7d(this.L0.get(), a0(), (qu) this.O0.get());
    }

    @Override
    public final d83 q() {
        return new d83(this.self);
    }

    public final ej4 q0() {
        return new ej4(new kc3(new r14()), y0());
    }

    public final ebd q1() {
        return new ebd(this.m4.get());
    }

    @Override
    public final i63 r() {
        return new i63(this.self);
    }

    /**
     * Builds it4 from J's value and an ft4 over the Context and a new i0() dispatcher. x1() and
     * t0() both call this method.
     */
    public final it4 r0() {
        return new it4(this.J.get(), new ft4(this.m.get(), i0()));
    }

    public final q8e r1() {
        return new q8e(new wt9(new grg(new jrg(this.m.get()), new zrg()), this.A.get()));
    }

    @Override
    public final m63 s(gy gy) {
        return new m63(this.self, gy);
    }

    public final uv5 s0() {
        return new uv5(this.s0.get());
    }

    /**
     * Casts e2's value to sd6 and p2's value to wbb, the latter being the p49 provider bound in
     * the constructor. It adds r1(), which builds grg over a new jrg and zrg together with A's
     * value.
     */
    public final s8e s1() {
        return new s8e((sd6) this.e2.get(), new m8e((wbb) this.p2.get(), new f28()), r1());
    }

    @Override
    public final t83 t(gy gy) {
        return new t83(this.self, gy);
    }

    /**
     * Calls i0() directly, again inside r0(), and a third time through tt5's a0(), x1() and r0()
     * chain, so one call creates three separate dispatchers.
     */
    public final f94 t0() {
        return new f94(i0(), new ii7(new li7(new lr4((qu) this.O0.get(), new tt5(a0())))), r0(), new fh7());
    }

    public final dbe t1() {
        return new dbe(this.J.get(), this.s0.get());
    }

    @Override
    public final v63 u(gy gy) {
        return new v63(this.self, gy);
    }

    public final hy5 u0() {
        return new hy5(this.m4.get());
    }

    public final fge u1() {
        return new fge((me9) this.c2.get());
    }

    @Override
    public final s73 v(gy gy) {
        return new s73(this.self, gy);
    }

    public final qy5 v0() {
        return new qy5((com.elrefen.messenger.bottomnavbar.domain.a) this.L1.get());
    }

    public final k4f v1() {
        return new k4f(h1(), this.G3.get());
    }

    @Override
    public final z73 w(gy gy) {
        return new z73(this.self, gy);
    }

    public final jz5 w0() {
        return new jz5(new lz5(this.m.get()));
    }

    public final zof w1() {
        return new zof(this.b0.get());
    }

    @Override
    public final k83 x(aa aa) {
        return new k83(this.self, aa);
    }

    /**
     * Builds j26 over i26 over v0(), so it relies on the L1 cast that v0 performs.
     */
    public final h26 x0() {
        return new j26(new i26(v0()));
    }

    public final itf x1() {
        rxb rxb = new rxb(r0());
        return new itf(rxb);
    }

    @Override
    public final y63 y(gy gy) {
        return new y63(this.self);
    }

    public final o46 y0() {
        return new p46(this.Q1.get());
    }

    /**
     * Reads J and O together into xe2 and adds a new ji7 from e1() and G5's value through us1.
     */
    public final nvf y1() {
        return new nvf(new vx3(new xe2(this.J.get(), this.O.get())), e1(), new us1(this.G5.get()));
    }

    @Override
    public final f83 z(gy gy) {
        return new f83(this.self, gy);
    }

    /**
     * z0 and A0 both go through y0(), so every call reads Q1 again and wraps it in new p46 and s46
     * objects.
     */
    public final r46 z0() {
        return new s46(y0());
    }

    public final svf z1() {
        // z1 and m1 both cast h3's value to ih; h3 holds the jy3 provider bound in the
        // constructor.
        return new svf((ih) this.h3.get());
    }
}
