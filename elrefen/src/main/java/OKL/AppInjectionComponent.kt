package OKL

/**
 * The app's injection graph as screens, receivers, widgets and tasks see it: each casts it to the
 * component interface it needs. The application object hands it out through
 * com.elrefen.ioc.ApplicationInjectionComponentProvider.
 */
interface AppInjectionComponent
