/*
 * Chooses the route for a request to a target host. A forced route from the request parameters
 * wins outright. Otherwise it combines the target, an optional local address, an optional default
 * proxy and the secure flag of the target's scheme from the registry.
 */
package net.jalvovia;

import bb.w_2;

import ia.k_2;
import ia.l_2;

import java.net.InetAddress;

import va.i_2;

@Deprecated
public final class RoutePlanner implements ua.b_2 {
    public final i_2 schemeRegistry;

    public RoutePlanner(i_2 registry) {
        d4.k_2.i(registry, "Scheme registry");
        this.schemeRegistry = registry;
    }

    @Override
    public final ua.a_2 a(l_2 target, w_2 request) throws k_2 {
        l_2 proxy;
        ua.a_2 route;
        fb.d_2 params = request.getParams();
        l_2 noHost = ta.d_2.a;
        d4.k_2.i(params, "Parameters");
        ua.a_2 forcedRoute = (ua.a_2) params.g("http.route.forced-route");
        // A forced route equal to ta.d_2.b counts as absent, so planning continues with the other
        // parameters.
        if (forcedRoute != null && ta.d_2.b.equals(forcedRoute)) {
            forcedRoute = null;
        }
        if (forcedRoute != null) {
            return forcedRoute;
        }
        d4.f_2.f(target, "Target host");
        fb.d_2 params2 = request.getParams();
        d4.k_2.i(params2, "Parameters");
        InetAddress inetAddress = (InetAddress) params2.g("http.route.local-address");
        fb.d_2 params3 = request.getParams();
        d4.k_2.i(params3, "Parameters");
        l_2 defaultProxy = (l_2) params3.g("http.route.default-proxy");
        // A default proxy equal to ta.d_2.a counts as no proxy, which yields a direct route.
        if (defaultProxy == null || !ta.d_2.a.equals(defaultProxy)) {
            proxy = defaultProxy;
        } else {
            proxy = null;
        }
        va.e_2 scheme;
        try {
            scheme = this.schemeRegistry.a(target.i);
        } catch (IllegalStateException e) {
            throw new k_2(e.getMessage());
        }
        boolean secure = scheme.d;
        // Without a proxy, the three-argument route is built; otherwise the proxy sits between the
        // local address and the secure flag.
        if (proxy == null) {
            route = new ua.a_2(target, inetAddress, secure);
        } else {
            route = new ua.a_2(target, inetAddress, proxy, secure);
        }
        return route;
    }
}
