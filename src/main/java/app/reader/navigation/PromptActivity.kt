package app.reader.navigation

import androidx.appcompat.app.AppCompatActivity

/** A window of its own for a prompt shown outside the reader; closing the prompt finishes it. */
open class PromptActivity : AppCompatActivity()
