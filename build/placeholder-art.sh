#!/usr/bin/env bash
# Makes the placeholder art (DEVELOPERS.md: one solid shape each, a word on a button that has
# none) as PNGs in src/main/res/drawable-xhdpi, from the list below, with ImageMagick's convert
# and DejaVu Sans Condensed Bold (Debian: imagemagick fonts-dejavu-core). Draws and fetches no art.
# usage (from the project root): bash build/placeholder-art.sh
# Each row: name shape colour word width height (pixels at xhdpi, half that in dp).
# shape: pill (rounded ends), rect (small corners), circle, square. word "-": none.
# The word is dark on light colours and white on dark ones (WCAG relative luminance).
set -euo pipefail
CONVERT=/usr/bin/convert
FONT=/usr/share/fonts/truetype/dejavu/DejaVuSansCondensed-Bold.ttf
OUT=src/main/res/drawable-xhdpi
mkdir -p "$OUT"

textcolour() { # #RRGGBB -> #212121 or #FFFFFF
  local h=${1#\#}
  awk -v r=$((16#${h:0:2})) -v g=$((16#${h:2:2})) -v b=$((16#${h:4:2})) 'function lin(c){c/=255; return c<=0.03928 ? c/12.92 : ((c+0.055)/1.055)^2.4}
    BEGIN { L = 0.2126*lin(r) + 0.7152*lin(g) + 0.0722*lin(b); print (L > 0.179 ? "#212121" : "#FFFFFF") }'
}

while read -r name shape colour word w h; do
  [ -z "$name" ] || [ "${name:0:1}" = "#" ] && continue
  case "$shape" in
    pill)   draw="roundrectangle 0,0 $((w-1)),$((h-1)) $((h/2)),$((h/2))" ;;
    rect)   draw="roundrectangle 0,0 $((w-1)),$((h-1)) $((h/6)),$((h/6))" ;;
    circle) draw="circle $((w/2)),$((h/2)) $((w/2)),1" ;;
    square) draw="rectangle 0,0 $((w-1)),$((h-1))" ;;
  esac
  args=(-size "${w}x${h}" xc:none -fill "$colour" -draw "$draw")
  if [ "$word" != "-" ]; then
    args+=( \( -size "$((w-w/8))x$((h*5/8))" -background none -fill "$(textcolour "$colour")" -font "$FONT"
              -gravity center "label:$word" \) -gravity center -composite )
  fi
  "$CONVERT" "${args[@]}" -strip "PNG32:$OUT/$name.png"
done <<'LIST'
# buttons: the word names the action; a control's states keep their own colours
ic_main_edit                 pill   #9E9E9E Edit     96 48
ic_main_share                pill   #1E88E5 Share    96 48
ic_main_delete               pill   #E53935 Delete   96 48
ic_main_scan                 circle #2E9E5B Scan     112 112
ic_sort                      pill   #9E9E9E Sort     96 48
ic_move_to                   rect   #FFC107 Move     96 48
ic_close                     pill   #9E9E9E Close    96 48
ic_back_arrow                pill   #212121 Back     96 48
ic_grid_new                  rect   #9E9E9E Grid     96 48
ic_grid_seleted              rect   #FFFFFF Grid     96 48
ic_unselected__flash_new     pill   #9E9E9E Flash    96 48
ic_selected_flash_new        pill   #FFC107 Flash    96 48
ic_auto_flash_new            pill   #03A9F4 Flash    96 48
ic_brightness_normal         pill   #9E9E9E Bright   96 48
ic_brightness_selected       pill   #2E9E5B Bright   96 48
ic_contrast_normal           pill   #9E9E9E Contrast 96 48
ic_contrast_selected         pill   #2E9E5B Contrast 96 48
ic_filter_list_24dp          pill   #9E9E9E Filter   96 48
ic_filter_list_selected_24dp pill   #2E9E5B Filter   96 48
ic_rotate                    pill   #9E9E9E Rotate   96 48
ic_recognize_text            pill   #9E9E9E Text     96 48
ic_decrease                  pill   #9E9E9E Less     96 48
ic_increase                  pill   #2E9E5B More     96 48
ic_save                      pill   #2E9E5B Save     96 48
ic_non_edit                  rect   #2E9E5B Done     96 48
ic_cancle_gray               pill   #9E9E9E Clear    96 48
ic_menu_more                 pill   #9E9E9E Menu     96 48
sticker_delete               pill   #E53935 Delete   80 40
# stamps put on a page, and the filter thumbnail's fallback: a shape, no word
ic_tick_black                circle #43A047 -        96 96
ic_close_icon                square #E53935 -        96 96
ic_radio_image               circle #7B1FA2 -        96 96
alivc_mine_face              square #9E9E9E -        144 144
LIST
