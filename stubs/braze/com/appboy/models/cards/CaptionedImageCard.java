// Stand-in for the Braze (Appboy) SDK's content card with an image and a caption,
// com.appboy.models.cards.CaptionedImageCard.
package com.appboy.models.cards;

public class CaptionedImageCard extends Card {
}
