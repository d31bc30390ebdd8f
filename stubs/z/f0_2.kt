// Stand-in for an unidentified minified library class (z.f0_2): DashboardWidgetState keeps one as its routing and nothing reads it.
package z

class f0_2
