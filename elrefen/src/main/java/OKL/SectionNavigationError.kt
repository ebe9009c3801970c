package OKL

/** The failure of the web sections' navigation state repository, which the logout pauses. */
class SectionNavigationError
