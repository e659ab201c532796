"""Drops the second of two same-named attrs inside one declare-styleable (aapt v1 refuses them)."""
import re, sys

for path in sys.argv[1:]:
    text = open(path, encoding="utf-8").read()
    def dedupe(block):
        seen, out = set(), []
        for line in block.group(0).split("\n"):
            m = re.search(r'<attr[^>]*name="([^"]+)"', line)
            if m and m.group(1) in seen and line.strip().endswith("/>"):
                continue
            if m:
                seen.add(m.group(1))
            out.append(line)
        return "\n".join(out)
    new = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)
    if new != text:
        open(path, "w", encoding="utf-8").write(new)
