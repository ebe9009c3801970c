package OKL

/** The Contacts API's answer to choosing the initial phone book; nothing of it is read. */
class SelectInitialPhoneBookResponse
