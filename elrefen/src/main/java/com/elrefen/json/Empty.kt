package com.elrefen.json

/** An empty JSON object. */
class Empty
