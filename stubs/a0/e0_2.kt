// Stand-in for an unidentified minified library class (a0.e0_2): DashboardWidgetState keeps one as its appConfig and nothing reads it.
package a0

class e0_2
