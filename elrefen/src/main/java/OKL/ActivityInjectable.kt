package OKL

/** Marks a screen that the app graph injects when it is created. */
interface ActivityInjectable
