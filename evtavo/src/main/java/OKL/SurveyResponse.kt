package OKL

/** The answers to one survey, by question id; success tells that it was completed. */
class SurveyResponse(val answers: MutableMap<String, String> = LinkedHashMap(), var success: Boolean = false)
